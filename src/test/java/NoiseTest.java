import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Starts each program through its own main in a JVM of its own, in a temp working directory, the
// players with ALSA_CONFIG_PATH set to the sound device stand-in, and reads what it wrote.
public class NoiseTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();

	Process start(String... args) throws Exception {
		String[] command = new String[args.length + 3];
		command[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
		command[1] = "-cp";
		command[2] = new File("target/classes").getAbsolutePath();
		System.arraycopy(args, 0, command, 3, args.length);
		ProcessBuilder builder = new ProcessBuilder(command).directory(dir.getRoot())
			.redirectOutput(new File(dir.getRoot(), "out.txt")).redirectError(new File(dir.getRoot(), "err.txt"));
		builder.environment().put("ALSA_CONFIG_PATH", new File("stubs/asound.conf").getAbsolutePath());
		return builder.start();
	}

	// Runs the program to its end, within the given seconds, and checks that it exited with 0.
	void run(int seconds, String... args) throws Exception {
		Process process = start(args);
		assertTrue(process.waitFor(seconds, TimeUnit.SECONDS));
		assertEquals(0, process.exitValue());
	}

	// Runs the player to its end and returns the samples it played, after checking the WAV header.
	byte[] play(String... args) throws Exception {
		run(120, args);
		byte[] wav = Files.readAllBytes(new File(dir.getRoot(), "speaker.wav").toPath());
		assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
		assertEquals(1, wav[22]); // mono
		assertEquals(16000, (wav[24] & 0xff) | (wav[25] & 0xff) << 8);
		assertEquals(16, wav[34]);
		return Arrays.copyOfRange(wav, 44, wav.length);
	}

	// The first output is the first random value divided by harshness, pushed out by 30000.
	static void assertFirstSample(int sample, int harshness) {
		int size = Math.abs(sample);
		assertTrue("first sample " + sample, sample == 0 || size > 30000 && size <= 30000 + 32768 / harshness);
	}

	@Test
	public void hnwfileWritesTheAuFile() throws Exception {
		run(300, "hnwfile");
		byte[] au = Files.readAllBytes(new File(dir.getRoot(), "HNW.AU").toPath());
		assertEquals(24 + 20001000, au.length);
		byte[] header = {0x2e, 0x73, 0x6e, 0x64, 0, 0, 0, 0x18, -1, -1, -1, -1, 0, 0, 0, 3, 0, 0, 0x3e, (byte) 0x80, 0, 0, 0, 2};
		assertArrayEquals(header, Arrays.copyOf(au, 24));
		assertFirstSample((short) ((au[24] << 8) | (au[25] & 0xff)), 60);
	}

	@Test
	public void hnwPlaysNoiselenPlusOneBuffers() throws Exception {
		byte[] samples = play("HNW", "60", "100");
		assertEquals(101 * 100, samples.length);
		assertFirstSample((short) ((samples[1] << 8) | (samples[0] & 0xff)), 60);
	}

	@Test
	public void hwnPlaysItsBufferTwice() throws Exception {
		byte[] samples = play("HWN", "80", "1");
		assertEquals(20000000, samples.length);
		assertArrayEquals(Arrays.copyOf(samples, 10000000), Arrays.copyOfRange(samples, 10000000, 20000000));
	}

	@Test
	public void wave2PlaysThreeEqualPasses() throws Exception {
		byte[] samples = play("wave2");
		assertEquals(600000, samples.length);
		byte[] pass = Arrays.copyOf(samples, 200000);
		assertArrayEquals(pass, Arrays.copyOfRange(samples, 200000, 400000));
		assertArrayEquals(pass, Arrays.copyOfRange(samples, 400000, 600000));
	}

	@Test
	public void hnw90PlaysWithoutEnd() throws Exception {
		Process process = start("HNW90");
		try {
			File wav = new File(dir.getRoot(), "speaker.wav");
			long deadline = System.currentTimeMillis() + 60000;
			while (wav.length() <= 44 && System.currentTimeMillis() < deadline) {Thread.sleep(100);}
			long first = wav.length();
			assertTrue(first > 44);
			Thread.sleep(1000);
			assertTrue(wav.length() > first);
			assertTrue(process.isAlive());
		} finally {
			process.destroyForcibly().waitFor();
		}
	}

	@Test
	public void harshnessZeroFailsInsideThePlayLoop() throws Exception {
		run(60, "HNW", "0", "10");
		assertEquals(0, new File(dir.getRoot(), "speaker.wav").length());
		String err = new String(Files.readAllBytes(new File(dir.getRoot(), "err.txt").toPath()));
		assertTrue(err, err.contains("ArrayIndexOutOfBoundsException") && err.contains("ListenThread.run"));
	}
}
