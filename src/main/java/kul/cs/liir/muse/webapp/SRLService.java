/*
 * Offers three POST endpoints that turn raw form text into sentences labelled with semantic roles,
 * each in a different output format. Each endpoint tokenizes the text with a Stanford CoreNLP
 * pipeline from the shared provider and flattens the tokens to strings. parseToSentences then
 * hands those strings, with the provider's preprocessor and labeler, to
 * MUSEUtils.parseTokenizedText. The two CoNLL endpoints use the tokenize-only pipeline and
 * separate sentences with blank lines. The amuse-xml endpoint runs the full pipeline and passes
 * that annotation, with the injected PropBankVerbNet, to AmuseConverter.
 */
package kul.cs.liir.muse.webapp;

import com.google.inject.Inject;

import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;

import java.util.List;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import kul.cs.liir.muse.amuse.jaxb.Text;
import kul.cs.liir.muse.semlink.PropBankVerbNet;
import kul.cs.liir.muse.utils.IAmusePipelineProvider;
import kul.cs.liir.muse.utils.MUSEUtils;
import kul.cs.liir.muse.utils.amuse.AmuseConverter;

import se.lth.cs.srl.SemanticRoleLabeler;
import se.lth.cs.srl.corpus.Sentence;
import se.lth.cs.srl.preprocessor.Preprocessor;

@Path("/srl")
public class SRLService {
    private IAmusePipelineProvider pipelineProvider;
    private PropBankVerbNet propBankVerbNet;

    @Inject
    public SRLService(IAmusePipelineProvider pipelineStorage, PropBankVerbNet propBankVerbNet) {
        this.pipelineProvider = pipelineStorage;
        this.propBankVerbNet = propBankVerbNet;
    }

    /**
     * Any exception from fetching the preprocessor or labeler, or from parsing, is wrapped in
     * ProcessingException, so the endpoints need no try blocks. That exception must be unchecked,
     * because this method declares no throws clause.
     */
    private List<Sentence> parseToSentences(List<String> tokenizedText) {
        try {

            Preprocessor pp = pipelineProvider.getPreprocessor();
            SemanticRoleLabeler srl = pipelineProvider.getSrl();

            return MUSEUtils.parseTokenizedText(tokenizedText, pp, srl);
        } catch (Exception ex) {
            throw new ProcessingException(ex);
        }
    }

    @POST
    @Path("/conll2008")
    @Produces(MediaType.TEXT_PLAIN)
    public String parseTextToConll2008(@FormParam("text") String text) {
        StanfordCoreNLP coreNlp = pipelineProvider.getStanfordCoreNlpTokenizeOnly();
        Annotation openNlpDocument = coreNlp.process(text);

        List<String> tokenizedText = MUSEUtils.stanfordNlpTokenizeText(openNlpDocument);

        List<Sentence> sentences = parseToSentences(tokenizedText);

        StringBuilder responseBuilder = new StringBuilder();
        // Appending two newlines after each sentence leaves one blank line between sentences, the
        // separator CoNLL files use.
        for (Sentence s : sentences) {
            responseBuilder.append(MUSEUtils.sentenceToStringConLL2008(s)).append("\n\n");
        }

        return responseBuilder.toString();
    }

    @POST
    @Path("/conll")
    @Produces(MediaType.TEXT_PLAIN)
    public String parseTextToConll(@FormParam("text") String text) {
        StanfordCoreNLP coreNlp = pipelineProvider.getStanfordCoreNlpTokenizeOnly();
        Annotation openNlpDocument = coreNlp.process(text);

        List<String> tokenizedText = MUSEUtils.stanfordNlpTokenizeText(openNlpDocument);

        List<Sentence> sentences = parseToSentences(tokenizedText);

        StringBuilder responseBuilder = new StringBuilder();
        for (Sentence s : sentences) {
            // This endpoint uses the sentence's own toString for the columns instead of the CoNLL
            // 2008 formatter.
            responseBuilder.append(s.toString()).append("\n\n");
        }

        return responseBuilder.toString();
    }

    @POST
    @Path("/amuse-xml")
    @Produces(MediaType.APPLICATION_XML)
    public Text parseTextToAmuse(@FormParam("text") String text, @FormParam("textId") String textId) {
        // A missing textId form field becomes an empty string, so the converter never receives
        // null.
        if (textId == null) {
            textId = "";
        }

        // Characters are converted before the pipeline runs, so the tokens and the annotation
        // given to the converter both come from the same converted text.
        text = MUSEUtils.convertUnicodeCharacters(text);

        StanfordCoreNLP coreNlp = pipelineProvider.getStanfordCoreNlp();
        Annotation openNlpDocument = coreNlp.process(text);

        List<String> tokenizedText = MUSEUtils.stanfordNlpTokenizeText(openNlpDocument);

        List<Sentence> museSentences = parseToSentences(tokenizedText);

        AmuseConverter c = new AmuseConverter(propBankVerbNet);
        return c.textFromSentences(museSentences, openNlpDocument, textId);
    }
}
