import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

// a generic HNW Noise maker that beams out a hiss made of averaged random
// samples, with a harshness picked at random on each run
public class HNW90 {
    AudioFormat audioFormat;
    AudioInputStream audioInputStream;
	SourceDataLine sourceDataLine;
    float sampleRate = 16000.0F; // samples per second
    int sampleSizeInBits = 16; // 2 bytes per sample
    int channels = 1; // mono
    boolean signed = true; // we need numbers + and -
    boolean bigEndian = true; // high byte is written first

    //global values
    static int harshness = 200; // number of random samples averaged into each output sample
    static int noiselen = 0; // number of buffers to play, below 1 plays forever

    public static void main(String[] args) {

		Random generator = new Random();
		harshness = generator.nextInt(200) + 1; // at least 1 so the averaging has a sample
		new HNW90();

    }
    public HNW90() {
	playData();
	}

    private void playData() {
	
	try {
	    audioFormat = new AudioFormat(
		sampleRate,
		sampleSizeInBits,
		channels,
		signed,
		bigEndian);
	    DataLine.Info dataLineInfo =
		new DataLine.Info(
		    SourceDataLine.class,
		    audioFormat);
	    sourceDataLine = (SourceDataLine)
		    AudioSystem.getLine(dataLineInfo);
	    new ListenThread().start();
	    } catch (Exception e) {
	    e.printStackTrace();
	    System.exit(0);
	}
    }
  
    class ListenThread extends Thread {
		byte playBuffer[] = new byte[200]; // only the first 100 bytes are filled and played

	public void run() {

		// harshness is 1 to 200 here; at 1 the window holds only the newest sample, so nothing is
		// averaged.
		double ss[] = new double[harshness]; //for swing averaging

		Random generator = new Random();
		int r;			//a random number
		short s;		//final number to be written
		
	    try {
		sourceDataLine.open(audioFormat);		
		sourceDataLine.start();
		// noiselen is always 0 in this class, so z is reset every pass and playback never ends.
		for (int z = -1; z < noiselen; z++) {
			if (noiselen < 1) { z = -2;}

		// Each pass makes 50 samples (100 bytes), about 3 ms at 16000 Hz.
		for (int cnt = 0; cnt < 100 ; cnt+=2){

			r = generator.nextInt();
			s = (short) r;
			
			//for swing averaging
			for (int x = 0; x < harshness - 1 ; x++) {ss[x] = ss[x+1];}
			// The window starts as zeros, so early outputs are pulled towards zero; with harshness
			// 200 the first is the sample divided by 200.
			ss[harshness -1] = s;
			double sa = 0;
			for (int x = 0; x < harshness ; x++) { sa = sa + ss[x]; }
			sa = sa / harshness;
			s = (short) sa;
			// push small values out towards full loudness
			if (s > 0 & s < 30000) {s = (short)(s+30000);}
			if (s < 0 & s > -30000) { s = (short)(s -30000);}
		
		byte b1 = (byte) (0xff & s); //keep 2nd half
		byte b2 = (byte) ((0xff00 & s) >> 8); //shift then keep
			// High byte goes first to match bigEndian; swap these if that flag changes.
			playBuffer[cnt] = b2; //first half
			playBuffer[cnt+1] = b1; // 2nd half

		} // for cnt

		sourceDataLine.write(playBuffer,0,100);
		} //for z
	 	// Lets queued samples finish playing before the line is stopped.
	 	sourceDataLine.drain();
		sourceDataLine.stop();
		sourceDataLine.close();
	    } catch (Exception e) {
			e.printStackTrace();
			System.exit(0);
	    }
	}// end run
    }//end ListenThread
}
