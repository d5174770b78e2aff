package info.bix.tokai.bixpp.io;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import info.bix.tokai.bixpp.binding.BIXpp;
import info.bix.tokai.bixpp.binding.Base64Header;
import info.bix.tokai.bixpp.binding.Cultivation;
import info.bix.tokai.bixpp.binding.DataItem;
import info.bix.tokai.bixpp.binding.DescriptionItem;
import info.bix.tokai.bixpp.binding.EventItem;
import info.bix.tokai.bixpp.binding.HexHeader;
import info.bix.tokai.bixpp.binding.Image;
import info.bix.tokai.bixpp.binding.ImageItem;
import info.bix.tokai.bixpp.binding.Item;
import info.bix.tokai.bixpp.binding.Link;
import info.bix.tokai.bixpp.binding.Plant;
import info.bix.tokai.bixpp.binding.Record;
import info.bix.tokai.bixpp.binding.RecordingDefinition;
import info.bix.tokai.bixpp.binding.Set;
import info.bix.tokai.bixpp.binding.Sound;
import info.bix.tokai.bixpp.binding.SoundItem;
import info.bix.tokai.bixpp.binding.Vector;
import info.bix.tokai.bixpp.binding.VectorItem;
import info.bix.tokai.bixpp.utility.BIXppManager;
import info.bix.tokai.bixpp.xml.ValidationException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BIXppIOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Item item(Object content) {
		Item item = new Item();
		if (content instanceof Double) {
			item.setValue((Double) content);
		} else if (content instanceof Image) {
			item.setImage((Image) content);
		} else if (content instanceof Sound) {
			item.setSound((Sound) content);
		} else if (content instanceof String) {
			item.setDescription((String) content);
		}
		return item;
	}

	@Test
	public void writtenFileReadsBackWithItsContentAndPassesTheSchema() throws Exception {
		BIXpp bixpp = new BIXpp();
		bixpp.getProducer().setName("Tokai farm");
		bixpp.getFarm().setArea(12.5);
		Cultivation cultivation = new Cultivation();
		cultivation.setID("c1");
		cultivation.setNumberOfPlant(40);
		Plant plant = new Plant();
		plant.setName("tomato");
		plant.setCultivar("momotaro");
		HexHeader hex = new HexHeader();
		hex.setHex(new byte[] {1, 2, (byte) 0xff});
		plant.setImage(new Image());
		plant.getImage().setHexHeader(hex);
		cultivation.setPlant(plant);
		bixpp.addCultivation(cultivation);

		BIXppManager manager = new BIXppManager(bixpp);
		DataItem temperature = new DataItem();
		temperature.setName("temperature");
		temperature.setUnit("C");
		temperature.setComment("inside");
		manager.setDefinitionItem(1, temperature);
		manager.setDefinitionItem(2, new EventItem());
		manager.setDefinitionItem(3, new ImageItem());
		manager.setDefinitionItem(4, new SoundItem());
		manager.setDefinitionItem(5, new DescriptionItem());

		Image linked = new Image();
		linked.setLink(new Link("day0", "images/day0.jpg"));
		BufferedImage picture = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		Base64Header header = new Base64Header();
		header.setBase64(png.toByteArray());
		header.setRecordFormat("png");
		Image embedded = new Image();
		embedded.setBase64Header(header);
		Sound sound = new Sound();
		sound.setLink(new Link(null, "memo.wav"));

		manager.setItem(0, 1, item(21.5));
		manager.setItem(0, 2, new Item());
		manager.setItem(0, 3, item(linked));
		manager.setItem(1, 3, item(embedded));
		manager.setItem(1, 4, item(sound));
		manager.setItem(1, 5, item("leaves \u304c yellow"));

		File file = folder.newFile("bixpp.xml");
		BIXppIO.write(bixpp, file);
		BIXpp read = BIXppIO.read(file, true);

		assertEquals(file.toURI().toURL(), read.getFileURL());
		assertEquals("Tokai farm", read.getProducer().getName());
		assertEquals(12.5, read.getFarm().getArea(), 0);
		assertEquals(1, read.getCultivationCount());
		assertEquals("momotaro", read.getCultivation(0).getPlant().getCultivar());
		assertArrayEquals(new byte[] {1, 2, (byte) 0xff},
				read.getCultivation(0).getPlant().getImage().getHexHeader().getHex());
		assertEquals(40.0, read.getCultivation(0).getNumberOfPlant(), 0);
		RecordingDefinition rd = read.getRecordingDefinition();
		assertEquals(5, rd.getDefinitionItemCount());
		assertTrue(rd.getDefinitionItem(0) instanceof DataItem);
		assertEquals("C", ((DataItem) rd.getDefinitionItem(0)).getUnit());
		assertEquals("inside", rd.getDefinitionItem(0).getComment());
		assertTrue(rd.getDefinitionItem(1) instanceof EventItem);
		assertTrue(rd.getDefinitionItem(2) instanceof ImageItem);
		assertTrue(rd.getDefinitionItem(3) instanceof SoundItem);
		assertTrue(rd.getDefinitionItem(4) instanceof DescriptionItem);

		Record day0 = read.getRecordSet().getRecord(0);
		assertEquals(21.5, day0.getItemByIndex(1).getValue(), 0);
		assertFalse(day0.getItemByIndex(2).hasValue());
		assertEquals("images/day0.jpg", day0.getItemByIndex(3).getImage().getLink().getURIString());
		Record day1 = read.getRecordSet().getRecord(1);
		assertEquals(1.0, day1.getDays(), 0);
		Image readEmbedded = day1.getItemByIndex(3).getImage();
		assertNull(readEmbedded.getLink());
		assertArrayEquals(png.toByteArray(), readEmbedded.getBase64Header().getBase64());
		assertEquals(4, readEmbedded.getImage().getWidth(null));
		assertEquals("memo.wav", day1.getItemByIndex(4).getSound().getLink().getURIString());
		assertEquals("leaves \u304c yellow", day1.getItemByIndex(5).getDescription());
	}

	@Test
	public void validationRejectsABrokenFile() throws Exception {
		File file = folder.newFile("broken.xml");
		BIXppIO.write(new BIXpp(), file);
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		Files.write(file.toPath(), xml.replace("RecordSet", "RecordList").getBytes(StandardCharsets.UTF_8));
		try {
			BIXppIO.read(file, true);
			fail("a broken file passed the schema");
		} catch (ValidationException e) {
			assertNotNull(e.getSAXParseException()[0]);
		}
	}

	@Test
	public void setsWithRepeatedBlanksAndEmptySetsReadBack() throws Exception {
		BIXpp bixpp = new BIXpp();
		BIXppManager manager = new BIXppManager(bixpp);
		manager.setDefinitionItem(1, new VectorItem());
		Vector vector = new Vector();
		vector.addSet(new Set());
		vector.getSet(0).setValue(new double[] {1, 2.5});
		vector.addSet(new Set());
		Item item = new Item();
		item.setVector(vector);
		manager.setItem(0, 1, item);
		File file = folder.newFile("vector.xml");
		BIXppIO.write(bixpp, file);
		String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		// the values as another tool or a hand edit may space them
		Files.write(file.toPath(), xml.replace(">1.0 2.5<", ">1.0  2.5<").getBytes(StandardCharsets.UTF_8));

		Set[] sets = BIXppIO.read(file).getRecordSet().getRecord(0).getItem(0).getVector().getSet();
		assertArrayEquals(new double[] {1, 2.5}, sets[0].getValue(), 0);
		assertEquals(0, sets[1].getValueCount());
	}

	@Test
	public void aFailedWriteThrowsAndLeavesTheFiles() throws Exception {
		BIXpp bixpp = new BIXpp();
		bixpp.getProducer().setName("Tokai farm");
		File file = folder.newFile("bixpp.xml");
		BIXppIO.write(bixpp, file);
		// a name pasted with a vertical tab, which XML cannot hold
		bixpp.getProducer().setName("Tokai\u000bfarm");
		for (File target : new File[] {file, new File(folder.getRoot(), "copy.xml")}) {
			try {
				BIXppIO.write(bixpp, target);
				fail("a failed write returned normally");
			} catch (IOException e) {
				assertEquals(file.toURI().toURL(), bixpp.getFileURL());
			}
		}
		assertEquals("Tokai farm", BIXppIO.read(file).getProducer().getName());
	}
}
