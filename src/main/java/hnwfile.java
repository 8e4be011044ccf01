import java.io.FileOutputStream;
import java.util.Random;

// a generic HNW Noise maker that writes a hiss made of averaged random
// samples to the Sun audio file HNW.AU
public class hnwfile {
    //global values
    static int harshness = 60; // number of random samples averaged into each output sample
    /**
     * main reads no arguments, so this default always applies: 20001 blocks, 20,001,000 sample
     * bytes.
     */
    static int noiselen = 20000; // number of 1000-byte blocks written, below 1 writes forever
    public static void main(String[] args) {

	new hnwfile();

    }
    public hnwfile() {
	playData();
	}

    private void playData() {
	
	try {
	// Replaces any existing HNW.AU in the working directory.
	FileOutputStream out = new FileOutputStream("HNW.AU");
	// write the au header
out.write(0x2e);  //.snd
out.write(0x73);
out.write(0x6e);
out.write(0x64);
out.write(0x00); // data offset
out.write(0x00);
out.write(0x00);
out.write(0x18);  // 24 bytes of header
// The all-ones size marks the length as unknown, which also fits the endless case.
out.write(0xff);   // data size
out.write(0xff);
out.write(0xff);
out.write(0xff); // unknown size
out.write(0x00);   // encoding
out.write(0x00);
out.write(0x00);
out.write(0x03); // 3 is 16 bit linear
out.write(0x00); // sample rate
out.write(0x00);
out.write(0x3e);
out.write(0x80); // 0x3e80 is 16000
out.write(0x00); // channels
out.write(0x00);
out.write(0x00);
// With two channels each pair of samples forms one frame, so 64000 bytes make a second.
out.write(0x02); //2
	    Random generator = new Random();
		double ss[] = new double[harshness]; //for swing averaging
		int r;			//a random number
		short s;		//final number to be written

		for (int z = -1; z < noiselen; z++) {
			if (noiselen < 1) { z = -2;}

		for (int cnt = 0; cnt < 1000 ; cnt+=2){

			r = generator.nextInt();
			s = (short) r;
			
			//for swing averaging
			for (int x = 0; x < harshness - 1 ; x++) {ss[x] = ss[x+1];}
			// The window starts as zeros, so early outputs are quieter.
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
			// High byte first, as AU sample data is big-endian.
			out.write(b2);
			out.write(b1);
		} //for cnt
		} //for z
		out.close();
	} catch (Exception e) {e.printStackTrace();
	    System.exit(0);
	    }
	}

}
