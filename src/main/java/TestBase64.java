/*
 * Builds a BIXpp document in memory and stores two JPEG files in it. The bytes of mumin.jpeg go
 * under a Base64Header on the producer's image, and the bytes of mumin2.jpeg go under a HexHeader
 * on the farm's image. The document is written to base64test.xml. A window then decodes and paints
 * the farm image from the stored bytes.
 */
import info.bix.tokai.bixpp.io.BIXppIO;
import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Base64Header;
import info.bix.tokai.bixpp.binding.Farm;
import info.bix.tokai.bixpp.binding.HexHeader;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.Producer;

import java.awt.Color;
import java.awt.Graphics;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class TestBase64 {

	public static void main(String[] args) {
		BIXpp bixpp = new BIXpp();
		Producer pro = bixpp.getProducer();
		Image image = new Image();
		Image image2 = new Image();
		Base64Header header = new Base64Header();
		Farm farm = new Farm();
		HexHeader hex = new HexHeader();
		// Try-with-resources closes the stream even when reading fails. If the file is missing,
		// the header gets no data and the program continues.
		try (FileInputStream fileInput2 = new FileInputStream("mumin.jpeg")) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count = 0;
			int n = 0;
			// read returns -1 at end of file and may fill less than the whole 4096-byte buffer, so
			// only the first n bytes are copied each time.
			while (-1 != (n = fileInput2.read(buffer))) {
				output.write(buffer, 0, n);
				count += n;
			}
			header.setBase64(output.toByteArray());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Same read loop as above, this time filling the hex header.
		try (FileInputStream fileInput2 = new FileInputStream("mumin2.jpeg")) {
			ByteArrayOutputStream output = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count = 0;
			int n = 0;
			while (-1 != (n = fileInput2.read(buffer))) {
				output.write(buffer, 0, n);
				count += n;
			}
			hex.setHex(output.toByteArray());
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		header.setName("むーみん");
		header.setRecordFormat("jpeg");
		// Each image carries one header kind: the producer image uses Base64Header and the farm
		// image uses HexHeader.
		image.setBase64Header(header);
		pro.setImage(image);
		hex.setName("むーみん２");
		hex.setRecordFormat("jpeg");
		image2.setHexHeader(hex);
		farm.setImage(image2);
		bixpp.setProducer(pro);
		bixpp.setFarm(farm);
		try {
			// If the write fails, the stack trace is printed and the window is still shown from
			// the in-memory document.
			BIXppIO.write(bixpp, new File("base64test.xml"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		JFrame frame = new JFrame();
		try {
			JPanel panel = new JPanel(){
				// This field initializer runs when the anonymous panel is constructed, so an
				// IOException from ImageIO.read reaches the catch below. ImageIO.read returns null
				// when no installed reader recognises the bytes.
				java.awt.Image image=ImageIO.read(new ByteArrayInputStream(bixpp.getFarm().getImage().getHexHeader().getHex()));
				@Override
				public void paint(Graphics g) {
					super.paint(g);
					g.drawImage(image, 0, 0, this);
					// paint runs on every repaint, so the producer image's byte length is printed
					// each time the window is redrawn.
					System.out.println(bixpp.getProducer().getImage().getBase64Header().getBase64().length);
				}
			};
			panel.setBackground(Color.YELLOW);
			frame.add(panel);
		} catch (IOException e) {
			e.printStackTrace();
		}
		frame.setSize(640, 480);
		frame.setVisible(true);
	}
}
