import java.util.Random;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.SourceDataLine;

// a generic noise maker that fills a buffer with hiss first
// and then plays its first part, repeated according to noiselen
public class wave2 {
    AudioFormat audioFormat;
    AudioInputStream audioInputStream;
	SourceDataLine sourceDataLine;
    float sampleRate = 16000.0F; // samples per second
    int sampleSizeInBits = 16; // 2 bytes per sample
    int channels = 1; // mono
    boolean signed = true; // we need numbers + and -
    boolean bigEndian = true; // high byte is written first

    //global values
	
    static int harshness = 80; // number of random samples averaged into each output sample
    static int noiselen = 2; // number of extra repeats, below 1 plays forever

    public static void main(String[] args) {
	
	if (args.length >0) {harshness = Integer.parseInt(args[0]);}
		if (args.length >1) {noiselen = Integer.parseInt(args[1]);}
		new wave2();

    }
    public wave2() {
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
		/**
		 * Only the first 200,000 bytes of the 1,000,000 filled here are ever played.
		 */
		byte playBuffer[] = new byte[2000000]; // only the first half is filled
	public void run() {
		// harshness must be at least 1; a failure in the generation below is outside the try, so
		// it ends the thread without System.exit.
		double ss[] = new double[harshness]; //for swing averaging
		Random generator = new Random();
		int r;			//a random number
		short s;		//final number to be written
		

		// Fills 500,000 samples, 31.25 s at 16000 Hz, before the line is opened.
		for (int cnt = 0; cnt < 1000000; cnt+=2){

			r = generator.nextInt();
			s = (short) r;
			
			//for swing averaging
			for (int x = 0; x < harshness - 1 ; x++) {ss[x] = ss[x+1];}
			// The window starts as zeros, so the first output is the sample divided by harshness.
			ss[harshness -1] = s;
            double sa = 0;
			for (int x = 0; x < harshness ; x++) {sa = sa + ss[x]; }
			sa = sa / harshness;
			s = (short) sa;
			// push small values out towards full loudness
			if (s > 0 & s < 30000) {s = (short)(s+30000);}
			if (s < 0 & s > -30000) { s = (short)(s -30000);}

			byte b1 = (byte) (0xff & s); //keep 2nd half
			byte b2 = (byte) ((0xff00 & s) >> 8); //shift then keep
			// High byte goes first to match bigEndian.
			playBuffer[cnt] = b2; //first half
			playBuffer[cnt+1] = b1; // 2nd half
		} // for cnt
			try {      
		sourceDataLine.open(audioFormat);
		sourceDataLine.start();
					// Each pass plays 200,000 bytes, 6.25 s; the default of 2 gives three passes,
					// 18.75 s. At 0 it never ends, and a negative value plays nothing.
					for (int z = -1; z < noiselen; z++) {
			if (noiselen < 1) { z = -2;}
		sourceDataLine.write(playBuffer,0,200000);
		} // for z 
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
