/*
 * Exercises VerticalParser on files written into a temporary folder. It checks which files count
 * as verticals in the flat and folder-based layouts, how towers, decks, slides, blocks and their
 * items are built, and how attribute text maps to numbers. write makes the parent folders and load
 * builds the Issue and the parser. loadOne writes a single flat file and returns its only
 * vertical.
 */
package com.ixvelia.magplus.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.ixvelia.magplus.model.Block;
import com.ixvelia.magplus.model.BlockStyle;
import com.ixvelia.magplus.model.ClickableArea;
import com.ixvelia.magplus.model.Deck;
import com.ixvelia.magplus.model.HtmlItem;
import com.ixvelia.magplus.model.ImageItem;
import com.ixvelia.magplus.model.Issue;
import com.ixvelia.magplus.model.MediaItem;
import com.ixvelia.magplus.model.Slide;
import com.ixvelia.magplus.model.SortableItem;
import com.ixvelia.magplus.model.Tower;
import com.ixvelia.magplus.model.Transition;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VerticalParserTest {
	/**
	 * A tower of two blocks with two items each, one transition before them and one between them,
	 * then a deck of two slides holding two blocks and one block. The block heights 100 and 50 and
	 * the slide heights 300 and 200 feed the sums checked below.
	 */
	private static final String FULL = "<vertical vertical-id='v1'><tower>"
			+ "<transition effect='skipped'/>"
			+ "<block height='100'><img src='a.png'/><media src='m.mp4'/></block>"
			+ "<transition effect='fade'/>"
			+ "<block height='50'><html src='p.html'/><clickable_area url='u'/></block>"
			+ "</tower><deck>"
			+ "<slide height='300'><block height='10'/><block height='20'/></slide>"
			+ "<slide height='200'><block/></slide>"
			+ "</deck></vertical>";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void loadsVerticalFilesAndSkipsTheRest() throws IOException {
		write("verticals/full.xml", FULL);
		write("verticals/broken.xml", "<vertical vertical-id='x'>");
		write("verticals/notes.txt", "<vertical/>");
		write("verticals/sub/vertical.xml", "<vertical/>");

		Vector verticals = load(false);

		assertEquals(1, verticals.size());
		SortableItem vertical = (SortableItem) verticals.get(0);
		assertEquals("full.xml", vertical.getFileName());
		assertEquals("v1", vertical.getVerticalId());
		Tower tower = vertical.getTower();
		assertEquals(2, tower.getBlocks().size());
		Block first = (Block) tower.getBlocks().get(0);
		// Items keep file order: img then media in the first block, html then clickable_area in
		// the second.
		assertTrue(first.getItems().get(0) instanceof ImageItem);
		assertTrue(first.getItems().get(1) instanceof MediaItem);
		Vector second = ((Block) tower.getBlocks().get(1)).getItems();
		assertTrue(second.get(0) instanceof HtmlItem);
		assertTrue(second.get(1) instanceof ClickableArea);
		// the transition before any block is left out
		assertEquals(1, tower.getTransitions().size());
		// The transition that is kept, written after the first block, points at that same block
		// object.
		assertSame(first, ((Transition) tower.getTransitions().get(0)).getBlock());
		Vector slides = vertical.getDeck().getSlides();
		assertEquals(2, slides.size());
		assertEquals(2, ((Slide) slides.get(0)).getBlocks().size());
	}

	@Test
	public void loadsFolderBasedIssue() throws IOException {
		write("verticals/one/vertical.xml", "<vertical vertical-id='one'/>");
		// In this layout only verticals/<name>/vertical.xml is read; other.xml inside a folder and
		// stray.xml at the top are ignored.
		write("verticals/empty/other.xml", "<vertical/>");
		write("verticals/stray.xml", "<vertical/>");

		Vector verticals = load(true);

		assertEquals(1, verticals.size());
		assertEquals("one", ((SortableItem) verticals.get(0)).getVerticalId());
	}

	@Test
	public void givesVerticalWithoutDeckTheDefaultDeck() throws IOException {
		// There is no deck element here, so the parser is expected to add a one-slide deck colored
		// like the vertical and to lay out the tower with prepare.
		SortableItem vertical = loadOne("<vertical background-color-rgb='123456'><tower>"
				+ "<block height='100'/><block height='40'/><block height='5'/></tower></vertical>");

		Vector slides = vertical.getDeck().getSlides();
		assertEquals(1, slides.size());
		assertEquals("123456", ((Slide) slides.get(0)).getBackgroundColor());
		Vector blocks = vertical.getTower().getBlocks();
		// Each y follows the heights above it: 0, then 100, then 100 + 40 = 140.
		assertEquals(0, ((Block) blocks.get(0)).getY());
		assertEquals(100, ((Block) blocks.get(1)).getY());
		assertEquals(140, ((Block) blocks.get(2)).getY());
	}

	@Test
	public void finishNumbersBlocksAndSlidesAndSumsHeights() throws IOException {
		SortableItem vertical = loadOne(FULL);

		Tower tower = vertical.getTower();
		// 100 + 50 = 150 for the tower and 300 + 200 = 500 for the deck; the block heights 10 and
		// 20 inside the first slide are not added.
		assertEquals(150, tower.getHeight());
		assertEquals(1, ((Block) tower.getBlocks().get(1)).getOrder());
		// a tower beside a deck is not laid out
		assertEquals(0, ((Block) tower.getBlocks().get(1)).getY());
		Deck deck = vertical.getDeck();
		assertEquals(500, deck.getHeight());
		Slide slide = (Slide) deck.getSlides().get(1);
		assertEquals(1, slide.getOrder());
		assertEquals(1, ((Block) ((Slide) deck.getSlides().get(0)).getBlocks().get(1)).getOrder());
	}

	@Test
	public void mapsVerticalAttributes() throws IOException {
		String[] words = { "auto", "landscape", "portrait" };
		for (int i = 0; i < words.length; i++) {
			// Each pass overwrites the same v.xml, so each load sees exactly one vertical.
			assertEquals(i, loadOne("<vertical orientation='" + words[i] + "'/>").getOrientation());
		}
		SortableItem vertical = loadOne("<vertical knockback-alpha='0.5'/>");
		assertEquals(0, vertical.getOrientation());
		// 0.5 × 255 = 127.5, cut to 127; an absent orientation gives 0, which is auto.
		assertEquals(127, vertical.getKnockbackAlpha());
	}

	@Test
	public void mapsBlockAttributes() throws IOException {
		SortableItem vertical = loadOne("<vertical><tower>"
				+ "<block type='spacer'/><block type='image'/><block type='media'/>"
				+ "<block type='html'/><block type='popup'/><block type='other'/>"
				+ "<block height='tall' margin='5' margin-top='7' padding='3' padding-left='1'>"
				+ "<popup type='1' center='1' close-box='1' shading='0' initially-visible='1'/>"
				+ "</block></tower></vertical>");

		Vector blocks = vertical.getTower().getBlocks();
		// The unknown type "other" falls back to 1, the same as image.
		int[] types = { 0, 1, 2, 3, 4, 1 };
		for (int i = 0; i < types.length; i++) {
			assertEquals(types[i], ((Block) blocks.get(i)).getType());
		}
		Block block = (Block) blocks.get(6);
		// A height that is not a number, "tall", gives 0 rather than an error.
		assertEquals(0, block.getHeight());
		BlockStyle style = block.getStyle();
		assertEquals(7, style.getMarginTop());
		assertEquals(5, style.getMarginBottom());
		assertEquals(1, style.getPaddingLeft());
		assertEquals(3, style.getPaddingRight());
		// shading='0' leaves 0x04 unset while the other four attributes set their bits: 0x10 |
		// 0x02 | 0x01 | 0x08 = 0x1B.
		assertEquals(0x10 | 0x02 | 0x01 | 0x08, block.getPopupFlags());
	}

	private SortableItem loadOne(String xml) throws IOException {
		write("verticals/v.xml", xml);
		// Always the flat layout and the fixed name v.xml, so a second call in one test replaces
		// the file.
		return (SortableItem) load(false).get(0);
	}

	private Vector load(boolean folderBased) {
		Issue issue = new Issue();
		issue.setFolderBased(folderBased);
		return new VerticalParser(folder.getRoot(), issue).loadVerticals();
	}

	private void write(String path, String text) throws IOException {
		File file = new File(folder.getRoot(), path);
		file.getParentFile().mkdirs();
		// The text is written as UTF-8 bytes and replaces any file already at that path.
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}
}
