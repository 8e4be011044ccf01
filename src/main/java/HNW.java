import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

// a generic HNW Noise maker that beams out a hiss made of averaged random
// samples, with harshness and length taken from the arguments if given
public class HNW {

    AudioFormat audioFormat;
    AudioInputStream audioInputStream;
	SourceDataLine sourceDataLine;
    float sampleRate = 16000.0F; // samples per second
    int sampleSizeInBits = 16; // 2 bytes per sample
    int channels = 1; // mono
    boolean signed = true; // we need numbers + and -
    boolean bigEndian = true; // high byte is written first

    //global values
    static int harshness = 60; // number of random samples averaged into each output sample
    static int noiselen = 0; // number of buffers to play, below 1 plays forever

    public static void main(String[] args) {
		if (args.length >0) {harshness = Integer.parseInt(args[0]);}
		if (args.length >1) {noiselen = Integer.parseInt(args[1]);}
		new HNW();

    }
    public HNW() {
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

		double ss[] = new double[harshness]; //for swing averaging

		Random generator = new Random();
		int r;			//a random number
		short s;		//final number to be written
		
	    try {
		sourceDataLine.open(audioFormat);		
		sourceDataLine.start();
		// Runs noiselen + 1 passes when noiselen is at least 1; at 0, z is reset every pass so it
		// never ends, and a negative value skips the loop.
		for (int z = -1; z < noiselen; z++) {
			if (noiselen < 1) { z = -2;}

		// Each pass makes 50 samples (100 bytes), about 3 ms of sound at 16000 Hz.
		for (int cnt = 0; cnt < 100 ; cnt+=2){

			r = generator.nextInt();
			s = (short) r;
			
			//for swing averaging
			for (int x = 0; x < harshness - 1 ; x++) {ss[x] = ss[x+1];}
			// The window starts as zeros, so the first output is the newest sample divided by
			// harshness; harshness must be at least 1.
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
			// High byte goes first to match bigEndian; swap these two if that flag changes.
			playBuffer[cnt] = b2; //first half
			playBuffer[cnt+1] = b1; // 2nd half

		} // for cnt

		sourceDataLine.write(playBuffer,0,100);
		} //for z
	 	// Lets queued samples finish playing before the line is stopped and closed.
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
