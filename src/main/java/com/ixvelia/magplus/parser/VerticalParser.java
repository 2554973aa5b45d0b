/*
 * Reads an issue's verticals from XML files in the verticals subdirectory of the issue folder and
 * builds one SortableItem per file, holding towers, decks, slides and blocks. loadVerticals picks
 * files by the issue's layout and passes each to parseVerticalFile, which reads the vertical's
 * attributes, then hands tower and deck children to parseTower and parseDeck; both delegate every
 * block to the static parseBlock. The currentVertical field is shared: it is set before any tower
 * or deck is parsed, since their objects are built with it as owner. Files that fail to parse, or
 * hold a bad number, are left out.
 */
package com.ixvelia.magplus.parser;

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
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Parser bound to one issue; every parseVerticalFile call overwrites the currentVertical field, so
 * the parse calls of one instance must run one after another, never overlapping.
 */
public final class VerticalParser
{
    /**
     * Vertical being built for the file now being parsed: reset to null at the start of each file
     * and returned as that file's result. parseTower and parseDeck pass it as owner to the objects
     * they create, so it must be set before they run.
     */
    private SortableItem currentVertical = null;
    /**
     * Issue that owns every vertical: its folder-based flag decides the directory layout in
     * loadVerticals, and it is passed to each new SortableItem.
     */
    private Issue issue = null;
    
    /**
     * Directory scanned by loadVerticals; the constructor only computes the path, and whether it
     * exists is checked at load time.
     */
    private File verticalsDir;

    /**
     * Builds the path folder/verticals from the absolute path of folder, so a relative folder
     * still yields an absolute directory. Nothing is read or checked until loadVerticals runs.
     */
    public VerticalParser (File folder, Issue issue)
    {
        this.verticalsDir = new File (folder.getAbsolutePath () + File.separator + "verticals");
        this.issue = issue;
    }
    
    /**
     * Returns a new Vector of SortableItem, one per file that parsed, in the order listFiles
     * reports the entries, which File does not define as sorted. Each call reads the disk again. A
     * missing verticals directory, or a path that is a plain file, gives an empty Vector rather
     * than an error.
     */
    public final Vector loadVerticals ()
    {
        Vector verticals = new Vector ();
        
        if (this.verticalsDir.exists () && this.verticalsDir.isDirectory ())
        {
            File[] dirItems = verticalsDir.listFiles ();
            // Holds the latest parse result; a file that returns null is simply not added, so one
            // bad file does not stop the files after it.
            SortableItem newVertical = null;

            for (int i = 0; i < dirItems.length; i++)
            {
                File item = dirItems[i];

                // The issue flag is read for each entry but does not change during the loop, so
                // every entry is judged by the same rule: loose XML files, or one subfolder per
                // vertical.
                if (!issue.isFolderBased ()) // single vertical file
                {
                    if (!item.isDirectory ()) // not a sub folder
                    {
                        // The suffix test is case-sensitive, so a file ending in .XML is skipped,
                        // and subdirectories are ignored in this layout.
                        if (item.getName ().endsWith (".xml")) // XML file
                        {
                            newVertical = this.parseVerticalFile (item);
                            if (newVertical != null)
                            {
                                verticals.add (newVertical);
                            }
                        }
                    }
                }
                else
                {
                    // In the folder-based layout loose files directly under verticals are ignored;
                    // each subfolder gives at most one vertical, read from its fixed file
                    // vertical.xml, and a subfolder without that file is skipped without a
                    // message.
                    if (item.isDirectory ()) // sub folders for folder based issue
                    {
                        File verticalFile = new File (item + File.separator + "vertical.xml");
                        if (verticalFile.exists ())
                        {
                            newVertical = this.parseVerticalFile (verticalFile);
                            if (newVertical != null)
                            {
                                verticals.add (newVertical);
                            }
                        }
                    }
                }
            }
        }
        
        return verticals;
    }
    
    /**
     * Parses one XML file into a SortableItem, or returns null when the file has no root element
     * named vertical in any case, when parsing throws, or when a number attribute fails to parse.
     * The value returned is the currentVertical field itself, so the caller gets the same object
     * the helper methods filled in.
     */
    private SortableItem parseVerticalFile (File verticalFile)
    {
        // Clearing first keeps the previous file's vertical from being returned again when this
        // file has no vertical element or fails early.
        this.currentVertical = null;
        
        try
        {
            // A fresh factory with default settings is made for each file; the parsed document is
            // only read and is not kept after this method.
            DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance ();
            DocumentBuilder builder = builderFactory.newDocumentBuilder ();
            // parse reads the whole file into a DOM tree and throws SAXException for malformed XML
            // or IOException when the file cannot be read.
            Document xmlDocument = builder.parse (verticalFile);
            // These are the children of the document node: the single root element plus any
            // comments or processing instructions around it, so the loop finds at most one
            // vertical element.
            NodeList topNodes = xmlDocument.getChildNodes ();
            int topLength = topNodes.getLength ();

            for (int i = 0; i < topLength; i++)
            {
                Node node = topNodes.item (i);

                if (node.getNodeName ().equalsIgnoreCase ("vertical")) // vertical
                {
                    // The guard keeps a single SortableItem per file; it is created with the issue
                    // as its owner before any attribute or child is read.
                    if (currentVertical == null)
                    {
                        currentVertical	= new SortableItem (this.issue);
                    }

                    // Every attribute below is optional: an absent one leaves the SortableItem's
                    // own value untouched, and each present value is trimmed before use.
                    if (node.hasAttributes ()) // get vertical attributes
                    {
                        NamedNodeMap atts = node.getAttributes ();
                        Node item = null;

                        // mib-version
                        item = atts.getNamedItem ("mib-version");
                        if (item != null) // has mib-version
                        {
                            currentVertical.setMibVersion (item.getNodeValue ().trim ());
                        }

                        // vertical-id
                        item = atts.getNamedItem ("vertical-id");
                        if (item != null) // has vertical-id
                        {
                            currentVertical.setVerticalId (item.getNodeValue ().trim ());
                        }

                        // tower-follows-deck
                        item = atts.getNamedItem ("tower-follows-deck");
                        if (item != null) // has tower-follows-deck
                        {
                            // Only the exact text 1 after trimming turns this on; true, yes or 2
                            // all give false.
                            currentVertical.setTowerFollowsDeck (item.getNodeValue ().trim ().equalsIgnoreCase ("1"));
                        }

                        // tower-and-deck
                        item = atts.getNamedItem ("tower-and-deck");
                        if (item != null) // has tower-and-deck
                        {
                            // Read as an integer; a value such as 1.5 throws
                            // NumberFormatException, which ends this file and drops the whole
                            // vertical.
                            currentVertical.setTowerAndDeck (Integer.parseInt (item.getNodeValue ().trim ()));
                        }

                        // background-color-rgb
                        item = atts.getNamedItem ("background-color-rgb");
                        if (item != null) // has background-color-rgb
                        {
                            // Colors are stored as the trimmed text; no format is checked here.
                            this.currentVertical.setBackgroundColor (item.getNodeValue ().trim ());
                        }

                        // knockback-color-rgb
                        item = atts.getNamedItem ("knockback-color-rgb");
                        if (item != null) // has knockback-color-rgb
                        {
                            this.currentVertical.setKnockbackColor (item.getNodeValue ().trim ());
                        }

                        // knockback-alpha
                        item = atts.getNamedItem ("knockback-alpha");
                        if (item != null) // has knockback-alpha
                        {
                            // Alpha is a fraction scaled to 0 to 255 and truncated by the int
                            // cast: 0.5 gives 127.5, stored as 127, and 1.0 gives 255. Values
                            // outside 0 to 1 are not clamped, so 2.0 gives 510. A non-numeric
                            // value throws NumberFormatException and drops the vertical.
                            double alpha = Double.parseDouble (item.getNodeValue ().trim ());
                            this.currentVertical.setKnockbackAlpha ((int) (alpha * 255));
                        }

                        // article-id
                        item = atts.getNamedItem ("article-id");
                        if (item != null) // has article-id
                        {
                            this.currentVertical.setArticleId (item.getNodeValue ().trim ());
                        }

                        // article-part
                        item = atts.getNamedItem ("article-part");
                        if (item != null) // has article-part
                        {
                            this.currentVertical.setArticlePart (item.getNodeValue ().trim ());
                        }

                        // toc
                        item = atts.getNamedItem ("toc");
                        if (item != null) // has toc
                        {
                            // Unlike tower-follows-deck, this flag is on for the word true in any
                            // case, not for 1.
                            currentVertical.setToc (item.getNodeValue ().trim ().equalsIgnoreCase ("true"));
                        }

                        // orientation: 0 = auto, 1 = landscape, 2 = portrait
                        item = atts.getNamedItem ("orientation");
                        if (item != null) // has orientation
                        {
                            // A word that matches none of the three branches, such as upright,
                            // leaves the orientation as it was.
                            String orientationVal = item.getNodeValue ().trim ();
                            if (orientationVal.equalsIgnoreCase ("auto"))
                            {
                                this.currentVertical.setOrientation (0);
                            }
                            else if (orientationVal.equalsIgnoreCase ("landscape"))
                            {
                                this.currentVertical.setOrientation (1);
                            }
                            else if (orientationVal.equalsIgnoreCase ("portrait"))
                            {
                                this.currentVertical.setOrientation (2);
                            }
                        }
                        else // no orientation defined - default to auto
                        {
                            // This default is applied only when the element has other attributes;
                            // a vertical element with none at all skips this whole block and never
                            // calls setOrientation.
                            this.currentVertical.setOrientation (0);
                        }
                    }

                    // get vertical children
                    NodeList nodes = node.getChildNodes ();

                    // Children are matched by name without regard to case; text, comment and
                    // unknown nodes fall through every branch and are ignored. Towers and decks
                    // are added in document order.
                    for (int j = 0; j < nodes.getLength (); j++)
                    {
                        Node nodeChild = nodes.item (j);

                        if (nodeChild.getNodeName ().equalsIgnoreCase ("tower"))
                        {
                            // parseTower and parseDeck read currentVertical, which is already set
                            // at this point, to own the objects they build.
                            Tower parsedTower = parseTower (nodeChild);
                            currentVertical.addTower (parsedTower);
                        }
                        else if (nodeChild.getNodeName ().equalsIgnoreCase ("deck"))
                        {
                            Deck parsedDeck = parseDeck (nodeChild);
                            currentVertical.addDeck (parsedDeck);
                        }
                        else if (nodeChild.getNodeName ().equalsIgnoreCase ("vertical_v"))
                        {
                            // A vertical_v wrapper is unpacked one level only: its tower and deck
                            // children are handled as if they were direct children, and anything
                            // nested deeper is not searched.
                            NodeList subNodes = nodeChild.getChildNodes ();
                            for (int k = 0; k < subNodes.getLength (); k++)
                            {
                                Node subNodeChild = subNodes.item (k);
                                if (subNodeChild.getNodeName ().equalsIgnoreCase ("tower"))
                                {
                                    Tower parsedTower = parseTower (subNodeChild);
                                    currentVertical.addTower (parsedTower);
                                }
                                else if (subNodeChild.getNodeName ().equalsIgnoreCase ("deck"))
                                {
                                    Deck parsedDeck = parseDeck (subNodeChild);
                                    currentVertical.addDeck (parsedDeck);
                                }
                            }
                        }                    
                    }

                    if (this.currentVertical != null)
                    {
                        // A vertical with no deck of its own still gets one deck holding a single
                        // empty slide, so a deck is always added to every vertical that reaches
                        // this point.
                        if (this.currentVertical.getDeck () == null) // if no deck defined
                        {
                            // add an empty deck and slide
                            SortableItem vertical = this.currentVertical;
                            Slide slide = new Slide ();
                            // The slide takes the vertical's background color as read above; if
                            // background-color-rgb was absent this is whatever value SortableItem
                            // already holds.
                            slide.setBackgroundColor (vertical.getBackgroundColor ());
                            
                            Deck deck = new Deck (vertical);
                            deck.addSlide (slide);
                            
                            // prepare is called on the tower only on this no-deck path, before the
                            // fallback deck is added; when the file defines its own deck it is not
                            // called here.
                            Tower tower = this.currentVertical.getTower ();
                            if (tower != null)
                            {
                                tower.prepare ();
                            }
                            vertical.addDeck (deck);
                        }
                    }
                }
            }
            
            if (this.currentVertical != null)
            {
                // Only the bare name is stored, without its directory, so in a folder-based issue
                // every vertical records vertical.xml.
                this.currentVertical.setFileName (verticalFile.getName ());
            }
        }
        catch (SAXException ex)
        {
            // SAX, I/O and configuration errors come from building or parsing the document, before
            // any vertical is created, so after the stack trace the method returns null and the
            // file is skipped.
            ex.printStackTrace ();
        }
        catch (IOException ex)
        {
            ex.printStackTrace ();
        }
        catch (ParserConfigurationException ex)
        {
            ex.printStackTrace ();
        }
        catch (NumberFormatException ex) // a number that isn't an integer skips this vertical only
        {
            ex.printStackTrace ();
            // Discards the half-built vertical so the caller gets null and leaves it out of the
            // list.
            this.currentVertical = null;
        }
        
        return this.currentVertical;
    }
    
    /**
     * Builds a Tower owned by currentVertical from the block and transition children of the tower
     * element, matched by exact, case-sensitive name. Each transition is tied to the nearest block
     * before it, so order matters: block A, transition, block B, transition gives one transition
     * on A and one on B. finish is called once, after all children are added.
     */
    private Tower parseTower (Node tower)
    {
        Tower newTower = new Tower (this.currentVertical);
        Block currentBlock = null;

        NodeList nodes = tower.getChildNodes ();
        
        for (int i = 0; i < nodes.getLength (); i++)
        {
            Node nodeChild = nodes.item (i);
            
            if (nodeChild.getNodeName ().equals ("block"))
            {
                currentBlock = parseBlock (nodeChild);
                newTower.addBlock (currentBlock);
            }
            else if (nodeChild.getNodeName ().equals ("transition"))
            {
                // A transition that comes before any block has nothing to attach to and is dropped
                // without error.
                if (currentBlock == null)
                    continue;
                
                Transition newTransition = new Transition (newTower);
                
                if (nodeChild.hasAttributes ())
                {
                    NamedNodeMap atts = nodeChild.getAttributes ();
                    Node item = null;
                    
                    // Attribute names are compared without case; any other attribute on a
                    // transition is ignored, and missing ones leave the Transition's own values.
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        
                        String nodeName = item.getNodeName ();
                        
                        if (nodeName.equalsIgnoreCase ("effect")) // effect
                        {
                            newTransition.setEffect (item.getNodeValue ().trim ());
                        }
                        else if (nodeName.equalsIgnoreCase ("easing")) // easing
                        {
                            newTransition.setEasing (item.getNodeValue ().trim ());
                        }
                        else if (nodeName.equalsIgnoreCase ("to-slide")) // to-slide
                        {
                            newTransition.setToSlide (item.getNodeValue ().trim ());
                        }
                    }
                }
                
                // The block is set after the attributes, so the transition always points at the
                // latest block parsed, even when it has no attributes.
                newTransition.setBlock (currentBlock);
                newTower.addTransition (newTransition);
            }
        }
        
        // Called only after the whole tower element has been read, so it sees every block and
        // transition.
        newTower.finish();
        
        return newTower;
    }
    
    /**
     * Builds a Deck owned by currentVertical from its slide children, each holding the block
     * elements directly under it; slide and block names are matched with case. Slides and their
     * blocks keep document order, and finish is called after the last slide is added. A
     * non-integer slide height throws NumberFormatException out of this method, which drops the
     * whole vertical.
     */
    private Deck parseDeck (Node deck)
    {
        Deck newDeck = new Deck(currentVertical);

        NodeList nodes = deck.getChildNodes();
        // Declared outside the loops and reassigned for every block; it only carries the block
        // just added and passes nothing between slides.
        Block block = null;
        for (int i = 0; i < nodes.getLength(); i++)
        {
            Node nodeChild = nodes.item(i);

            if (nodeChild.getNodeName().equals("slide")) // slide
            {
                Slide newSlide = new Slide();

                if (nodeChild.hasAttributes()) // has attributes
                {
                    NamedNodeMap atts = nodeChild.getAttributes();
                    Node item = null;

                    // slide-id
                    item = atts.getNamedItem("slide-id");
                    if (item != null) // has slide-id
                    {
                        newSlide.setSlideId(item.getNodeValue().trim());
                    }

                    // height
                    item = atts.getNamedItem("height");
                    if (item != null) // has height
                    {
                        newSlide.setHeight(Integer.parseInt(item.getNodeValue().trim()));
                    }

                    // background-color
                    item = atts.getNamedItem("backgroundColor");
                    if (item != null) // has backgroundColor
                    {
                        newSlide.setBackgroundColor(item.getNodeValue().trim());
                    }
                }

                NodeList slideChildren = nodeChild.getChildNodes();
                Node subNodeChild = null;

                for (int j = 0; j < slideChildren.getLength(); j++)
                {
                    subNodeChild = slideChildren.item(j);
                    // Only block children are read; any other element inside a slide is ignored.
                    if (subNodeChild.getNodeName().equals("block"))
                    {
                        block = parseBlock (subNodeChild);
                        newSlide.addBlock(block);
                    }
                }

                // A slide is added even when it has no attributes and no blocks.
                newDeck.addSlide(newSlide);
            }
        }
        newDeck.finish();

        return newDeck;
    }
    
    /**
     * Static: reads only the given node and never touches currentVertical, so it behaves the same
     * for towers and decks. It sets type, size, hang and snap, gathers layout attributes into a
     * BlockStyle, then turns img, media, clickable_area and html children into items and a popup
     * child into bit flags. Apart from height and width, numbers are parsed without a local catch,
     * so a bad one throws NumberFormatException up to parseVerticalFile.
     */
    private static Block parseBlock (Node block)
    {
        Block newBlock = new Block ();
        Node item = null;
        NamedNodeMap atts = null;
        
        // A block with no attributes keeps all Block defaults and gets no BlockStyle at all; its
        // children are still read below.
        if (block.hasAttributes ())
        {
            atts = block.getAttributes ();

            // type: 0 = spacer, 1 = image, 2 = media, 3 = html, 4 = popup
            item = atts.getNamedItem ("type");
            if (item != null)
            {
                // Names match without case; any unlisted value, such as video or an empty string,
                // falls back to 1, the image type, while a missing type attribute leaves setType
                // uncalled.
                String typeVal = item.getNodeValue ().trim ();

                if (typeVal.equalsIgnoreCase ("image"))
                {
                    newBlock.setType (1);
                }
                else if (typeVal.equalsIgnoreCase ("spacer"))
                {
                    newBlock.setType (0);
                }
                else if (typeVal.equalsIgnoreCase ("media"))
                {
                    newBlock.setType (2);
                }
                else if (typeVal.equalsIgnoreCase ("html"))
                {
                    newBlock.setType (3);
                }
                else if (typeVal.equalsIgnoreCase ("popup"))
                {
                    newBlock.setType (4);
                }
                else
                {
                    newBlock.setType (1);
                }
            }

            // id
            item = atts.getNamedItem ("id");
            if (item != null)
            {
                newBlock.setId (item.getNodeValue ().trim ());
            }

            // height
            item = atts.getNamedItem ("height");
            if (item != null)
            {
                // Height and width are the only values here with their own catch: a bad number
                // becomes 0 instead of dropping the vertical, so height="auto" stores 0.
                try
                {
                    newBlock.setHeight (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                catch (Exception e)
                {
                    newBlock.setHeight (0);
                }
            }

            // width
            item = atts.getNamedItem ("width");
            if (item != null)
            {
                // Same fallback as height: width="full" stores 0.
                try
                {
                    newBlock.setWidth (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                catch (Exception ex)
                {
                    newBlock.setWidth (0);
                }
            }

            // hang
            item = atts.getNamedItem ("hang");
            // Presence alone marks the block as hanging, whatever the value; the value is then
            // read as the hang offset, and a non-integer throws NumberFormatException up to
            // parseVerticalFile.
            newBlock.setHanging (item != null);
            if (item != null)
            {
                newBlock.setHangOffset (Integer.parseInt (item.getNodeValue ().trim ()));
            }

            // snap
            item = atts.getNamedItem ("snap");
            if (item != null)
            {
                newBlock.setSnap (item.getNodeValue ().trim ());
            }
            
            // One style per block, filled by a second pass over all attributes; names it does not
            // list, including the ones read above, are skipped.
            BlockStyle style = new BlockStyle ();
            
            // Shorthand and per-side margin or padding attributes write the same fields, so with
            // margin="4" and margin-top="10" the top margin is 10 only if margin-top is visited
            // later. The visit order is that of the NamedNodeMap, which DOM does not define as
            // document order.
            for (int j = 0; j < atts.getLength (); j++)
            {
                item = atts.item (j);
                
                String attName = item.getNodeName ();

                // vpin-to - vertical pinning
                if (attName.equalsIgnoreCase ("vpin-to"))// vpin-to
                {
                    style.setVpinTo (item.getNodeValue ().trim ());
                }
                else if (attName.equalsIgnoreCase ("vpinning-edge")) // vpinning-edge
                {
                    style.setVpinningEdge (item.getNodeValue ().trim ());
                }
                // pin-to - horizontal pinning
                else if (attName.equalsIgnoreCase ("pin-to")) // pin-to
                {
                    style.setPinTo (item.getNodeValue ().trim ());
                }
                else if (attName.equalsIgnoreCase ("pinning-edge")) // pinning-edge
                {
                    style.setPinningEdge (item.getNodeValue ().trim ());
                }
                // describe the margin around the block
                else if (attName.equalsIgnoreCase ("margin")) // margin
                {
                    // One value for all four sides: margin="8" sets top, right, bottom and left to
                    // 8.
                    int margin = Integer.parseInt (item.getNodeValue ().trim ());
                    style.setMarginBottom (margin);
                    style.setMarginTop (margin);
                    style.setMarginLeft (margin);
                    style.setMarginRight (margin);
                }
                else if (attName.equalsIgnoreCase ("margin-top")) // margin-top
                {
                    style.setMarginTop (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("margin-right")) // margin-right
                {
                    style.setMarginRight (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("margin-bottom")) // margin-bottom
                {
                    style.setMarginBottom (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("margin-left")) // margin-left
                {
                    style.setMarginLeft (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                // describe padding inside the margins
                else if (attName.equalsIgnoreCase ("padding")) // padding
                {
                    // Same shorthand as margin: padding="2" sets all four padding sides to 2.
                    int padding = Integer.parseInt (item.getNodeValue ().trim ());
                    style.setPaddingBottom (padding);
                    style.setPaddingTop (padding);
                    style.setPaddingLeft (padding);
                    style.setPaddingRight (padding);
                }
                else if (attName.equalsIgnoreCase ("padding-top")) // padding-top
                {
                    style.setPaddingTop (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("padding-right")) // padding-right
                {
                    style.setPaddingRight (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("padding-bottom")) // padding-bottom
                {
                    style.setPaddingBottom (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                else if (attName.equalsIgnoreCase ("padding-left")) // padding-left
                {
                    style.setPaddingLeft (Integer.parseInt (item.getNodeValue ().trim ()));
                }
                // background
                else if (attName.equalsIgnoreCase ("background-color-rgb")) // background-color-rgb
                {
                    style.setBackgroundColor (item.getNodeValue ().trim ());
                }
                else if (attName.equalsIgnoreCase ("background-image")) // background-image
                {
                    style.setBackgroundImage (item.getNodeValue ().trim ());
                }
            }
            
            // The style is set even when none of its attributes were present, leaving BlockStyle's
            // own values.
            newBlock.setStyle (style);
        }
        
        // Children are read whether or not the block had attributes; element names match without
        // case, other nodes are ignored, and each item child adds one item in document order.
        NodeList nodes = block.getChildNodes ();
        
        for (int i = 0; i < nodes.getLength (); i++)
        {
            Node subChild = nodes.item (i);
            
            String nodeName = subChild.getNodeName ();
            
            if (nodeName.equalsIgnoreCase ("img")) // img
            {
                ImageItem newImage = new ImageItem ();
                
                if (subChild.hasAttributes ()) // has attributes
                {
                    // Reuses the atts variable; the block's own map is no longer needed because
                    // the style was built above.
                    atts = subChild.getAttributes ();
                    
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        String attName = item.getNodeName ();
                        
                        if (attName.equalsIgnoreCase ("src")) // src
                        {
                            newImage.setSrc (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("width")) // width
                        {
                            // Every numeric image attribute is parsed without a local catch, so
                            // width="50%" throws and drops the whole vertical.
                            newImage.setWidth (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("height")) // height
                        {
                            newImage.setHeight (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("x")) // x
                        {
                            newImage.setX (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("y")) // y
                        {
                            newImage.setY (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("type")) // type
                        {
                            // type on an image is an integer code, unlike the word-based type of
                            // the block itself.
                            newImage.setType (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("animation-count")) // animation-count
                        {
                            newImage.setAnimationCount (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                    }
                }
                
                // Added even when it has no attributes, so an empty img still counts as an item.
                newBlock.addItem (newImage);
            }
            else if (nodeName.equalsIgnoreCase ("media")) // media
            {
                MediaItem newMediaItem = new MediaItem ();
                
                if (subChild.hasAttributes ()) // has attributes
                {
                    atts = subChild.getAttributes ();
                    
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        String attName = item.getNodeName ();
                        
                        if (attName.equalsIgnoreCase ("src")) // src
                        {
                            newMediaItem.setSrc (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("width")) // width
                        {
                            newMediaItem.setWidth (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("height")) // height
                        {
                            newMediaItem.setHeight (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("x")) // x
                        {
                            newMediaItem.setX (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("y")) // y
                        {
                            newMediaItem.setY (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("mediatype")) // mediatype
                        {
                            newMediaItem.setMediaType (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("mediaid")) // mediaid
                        {
                            newMediaItem.setMediaId (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("previewsrc")) // previewsrc
                        {
                            newMediaItem.setPreviewSrc (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("auto-start")) // auto-start
                        {
                            // auto-start is stored as the integer itself, not reduced to a boolean
                            // like the options below.
                            newMediaItem.setAutoStart (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("hide-media-at-end")) // hide-media-at-end
                        {
                            // Boolean options are written as integers: only 1 means true, 0 or 2
                            // mean false, and a word such as true throws NumberFormatException.
                            newMediaItem.setHideMediaAtEnd (Integer.parseInt (item.getNodeValue ().trim ()) == 1);
                        }
                        else if (attName.equalsIgnoreCase ("add-to-playlist")) // add-to-playlist
                        {
                            newMediaItem.setAddToPlaylist (Integer.parseInt (item.getNodeValue ().trim ()) == 1);
                        }
                    }
                }
                
                newBlock.addItem (newMediaItem);
            }
            else if (nodeName.equalsIgnoreCase ("clickable_area")) // clickable_area
            {
                ClickableArea clickableArea = new ClickableArea ();
                
                if (subChild.hasAttributes ()) // has attributes
                {
                    atts = subChild.getAttributes ();
                    
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        String attName = item.getNodeName ();
                        
                        if (attName.equalsIgnoreCase ("x")) // x
                        {
                            clickableArea.setX (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("y")) // y
                        {
                            clickableArea.setY (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("width")) // width
                        {
                            clickableArea.setWidth (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("height")) // height
                        {
                            clickableArea.setHeight (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("url")) // url
                        {
                            clickableArea.setUrl (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("type")) // type
                        {
                            clickableArea.setType (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("allow-external-browser")) // allow-external-browser
                        {
                            // Follows the same rule: 1 is true, any other integer false.
                            clickableArea.setAllowExternalBrowser (Integer.parseInt (item.getNodeValue ().trim ()) == 1);
                        }
                    }
                }
                
                // Added even when it has no attributes, like the image and media items.
                newBlock.addItem (clickableArea);
            }
            else if (nodeName.equalsIgnoreCase ("html")) // html
            {
                HtmlItem htmlItem = new HtmlItem ();
                
                if (subChild.hasAttributes ()) // has attributes
                {
                    atts = subChild.getAttributes ();
                    
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        String attName = item.getNodeName ();
                        
                        if (attName.equalsIgnoreCase ("src")) // src
                        {
                            htmlItem.setSrc (item.getNodeValue ().trim ());
                        }
                        else if (attName.equalsIgnoreCase ("scales-page-to-fit")) // scales-page-to-fit
                        {
                            htmlItem.setScalesPageToFit (Integer.parseInt (item.getNodeValue ().trim ()) == 1);
                        }
                        else if (attName.equalsIgnoreCase ("resize-on-rotate")) // resize-on-rotate
                        {
                            htmlItem.setResizeOnRotate (Integer.parseInt (item.getNodeValue ().trim ()) == 1);
                        }
                        else if (attName.equalsIgnoreCase ("left-margin")) // left-margin
                        {
                            htmlItem.setLeftMargin (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("right-margin")) // right-margin
                        {
                            htmlItem.setRightMargin (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("bottom-margin")) // bottom-margin
                        {
                            htmlItem.setBottomMargin (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("top-margin")) // top-margin
                        {
                            htmlItem.setTopMargin (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                        else if (attName.equalsIgnoreCase ("transparent")) // transparent
                        {
                            // transparent is kept as an integer, not turned into a boolean like
                            // the two options above.
                            htmlItem.setTransparent (Integer.parseInt (item.getNodeValue ().trim ()));
                        }
                    }
                }
                
                newBlock.addItem (htmlItem);
            }
            else if (nodeName.equalsIgnoreCase ("popup")) // popup
            {
                // bit flags: 0x01 close box, 0x02 center, 0x04 shading, 0x08 initially visible, 0x10 type
                int popupFlags = 0;
                
                // Each recognised attribute set to 1 ORs in one bit and any other integer leaves
                // it clear; for close-box="1" shading="1" center="0" the flags are 0x01 | 0x04 =
                // 5.
                if (subChild.hasAttributes ()) // has attributes
                {
                    atts = subChild.getAttributes ();
                    
                    for (int j = 0; j < atts.getLength (); j++)
                    {
                        item = atts.item (j);
                        String attName = item.getNodeName ();
                        
                        if (attName.equalsIgnoreCase ("type")) // type
                        {
                            if (Integer.parseInt (item.getNodeValue ().trim ()) == 1)
                            {
                                // type 1 sets the bit 0x10; any other type value leaves it clear.
                                popupFlags |= 0x10;
                            }
                        }
                        else if (attName.equalsIgnoreCase ("center")) // center
                        {
                            if (Integer.parseInt (item.getNodeValue ().trim ()) == 1)
                            {
                                popupFlags |= 2;
                            }
                        }
                        else if (attName.equalsIgnoreCase ("close-box")) // close-box
                        {
                            if (Integer.parseInt (item.getNodeValue ().trim ()) == 1)
                            {
                                popupFlags |= 1;
                            }
                        }
                        else if (attName.equalsIgnoreCase ("shading")) // shading
                        {
                            if (Integer.parseInt (item.getNodeValue ().trim ()) == 1)
                            {
                                popupFlags |= 4;
                            }
                        }
                        else if (attName.equalsIgnoreCase ("initially-visible")) // initially-visible
                        {
                            if (Integer.parseInt (item.getNodeValue ().trim ()) == 1)
                            {
                                popupFlags |= 8;
                            }
                        }
                    }
                }
                
                // A popup adds no item; it only sets the block's flags, and a second popup child
                // in the same block replaces the flags of the first rather than merging with them.
                newBlock.setPopupFlags (popupFlags);
            }
        }
        
        // The caller adds the returned block to its slide or tower.
        return newBlock;
    }
}
