/*
 * Exercises the SRL and coreference endpoints through the running webapp, and calls the SRL
 * service directly once with a broken model path. The CoNLL tests compare the tab-separated
 * columns of the first sentence, and the coreference tests query the returned XML.
 */
package kul.cs.liir.muse.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import kul.cs.liir.muse.utils.LazyPipelineStorage;

import org.junit.Test;

public class SrlServiceTest {

    /** The columns of the first sentence's rows. */
    private static String[][] rows(String path) throws Exception {
        // Sentences are separated by a blank line, so splitting on a double newline and taking
        // index 0 keeps only the first sentence's rows.
        String[] lines = WebappServer.text(WebappServer.post(path, "text", "John gave Mary a book.")).split("\n\n")[0].split("\n");
        String[][] rows = new String[lines.length][];
        for (int i = 0; i < lines.length; i++) {
            rows[i] = lines[i].split("\t");
        }
        return rows;
    }

    @Test
    public void conll2008HasTheSenseAndArgumentsInTheirColumns() throws Exception {
        String[][] rows = rows("/service/srl/conll2008");
        // Five words and the period give six rows.
        assertEquals(6, rows.length);
        // Row 1 is gave: id 2, the form, lemma and tag repeated, head 0 with ROOT, the sense
        // give.01, then its own argument column, _.
        assertEquals("2 gave give VBD VBD gave give VBD 0 ROOT give.01 _", String.join(" ", rows[1]));
        // Index 11 is the argument column of the only predicate: John is A0, and book, in row 4,
        // is A1.
        assertEquals("A0", rows[0][11]);
        assertEquals("A1", rows[4][11]);
    }

    @Test
    public void conllHasTheSenseAndArgumentsInTheirColumns() throws Exception {
        String[][] rows = rows("/service/srl/conll");
        // In this format the sense sits at index 13 and the first argument column at index 14.
        assertEquals("give.01", rows[1][13]);
        assertEquals("A0", rows[0][14]);
        assertEquals("A1", rows[4][14]);
    }

    @Test
    public void corefHoldsThePronounsChain() throws Exception {
        assertEquals("1", WebappServer.xpath(WebappServer.xml(WebappServer.post("/service/opennlp/coref", "text",
                "John gave Mary a book. He ate an apple.")), "count(//coreference/coreference"
                + "[mention[@representative='true' and sentence=1 and text='John'] and mention[sentence=2 and text='He']])"));
    }

    @Test
    public void corefKeepsNonAsciiWordsOnAServerWhoseCharsetIsNotUtf8() throws Exception {
        // The tests run with file.encoding ISO-8859-1 (pom.xml).
        assertEquals("Zoë", WebappServer.xpath(WebappServer.xml(WebappServer.post("/service/opennlp/coref", "text",
                "Zoë gave Mary a book.")), "//token[1]/word"));
    }

    @Test
    public void aMissingSrlModelFailsAsProcessingException() throws Exception {
        String model = System.getProperty("mate.srl");
        // A system property overrides muse.properties. A fresh LazyPipelineStorage is needed for
        // this path to take effect, because a pipeline that is already built would be reused.
        System.setProperty("mate.srl", "models/none/srl.model");
        try {
            new SRLService(new LazyPipelineStorage(), null).parseTextToConll("John gave Mary a book.");
            fail();
        } catch (ProcessingException expected) {
            // the loader's failure, wrapped
        } finally {
            // Clearing the property, rather than setting it to null, lets later tests fall back to
            // muse.properties; setProperty does not take null.
            if (model == null) {
                System.clearProperty("mate.srl");
            } else {
                System.setProperty("mate.srl", model);
            }
        }
    }
}
