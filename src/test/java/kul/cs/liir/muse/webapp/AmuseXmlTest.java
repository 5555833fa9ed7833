/*
 * Posts texts to the amuse-xml service and checks the JAXB document through XPath. It covers ids
 * built from text, sentence and token numbers, references written as ids, a coreference link
 * across sentences, and frames with their VerbNet class and roles.
 */
package kul.cs.liir.muse.webapp;

import static kul.cs.liir.muse.webapp.WebappServer.xpath;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.w3c.dom.Document;

public class AmuseXmlTest {

    private static final String TEXT = "John gave Mary a book. He ate an apple.";

    @Test
    public void theDocumentHoldsTokensEntitiesMentionsAndFrames() throws Exception {
        Document xml = WebappServer.xml(WebappServer.post("/service/srl/amuse-xml", "text", TEXT, "textId", "T1"));
        assertEquals("T1", xpath(xml, "/text/@id"));
        assertEquals("John gave Mary a book.", xpath(xml, "/text/sentence[@id='T1_S1']/originalText"));
        // A token id is the sentence id, then _Tk, then a 1-based number. John's head is gave, the
        // second token.
        assertEquals("T1_S1_Tk2", xpath(xml, "//token[@id='T1_S1_Tk1' and conllForm='John']/head"));
        // He, in the second sentence, refers to the entity of John, given out in the first.
        String john = xpath(xml, "//sentence[@id='T1_S1']/entity[representativeText='John']/@id");
        assertEquals(john, xpath(xml, "//sentence[@id='T1_S2']/entityMention[headToken='T1_S2_Tk1']/entity"));
        assertEquals("13.1-1", xpath(xml, "//frame[name='give.01' and root='T1_S1_Tk2']/verbnetClass"));
        assertEquals("Agent", xpath(xml, "//frame[name='give.01']/role[propBankRole='A0' and headToken='T1_S1_Tk1']/verbnetRole"));
    }

    @Test
    public void aNounArgumentOfTwoFramesGetsOneMention() throws Exception {
        // The stand-in tagger takes "and" for a noun with no coref mention, an argument of both frames.
        Document xml = WebappServer.xml(WebappServer.post("/service/srl/amuse-xml", "text", "The man saw and bought a car."));
        // Token 4 is "and". Both frames' roles refer to a single added mention, whose id joins the
        // sentence id, _AddedMent_ and the token id.
        assertEquals("2", xpath(xml, "count(//frame/role[entityMention='_S1_AddedMent__S1_Tk4'])"));
        // Counts elements whose id equals the id of an earlier element outside their ancestors, so
        // 0 means no id is given out twice.
        assertEquals("0", xpath(xml, "count(//*[@id = preceding::*/@id])"));
    }

    @Test
    public void aMissingTextIdGivesAnEmptyId() throws Exception {
        Document xml = WebappServer.xml(WebappServer.post("/service/srl/amuse-xml", "text", TEXT));
        assertEquals("1", xpath(xml, "count(/text[@id=''])"));
        // With no text id, sentence ids begin with an empty string, giving _S1 and _S2.
        assertEquals("_S2", xpath(xml, "/text/sentence[2]/@id"));
    }
}
