package kul.cs.liir.muse.utils;

import edu.stanford.nlp.pipeline.StanfordCoreNLP;

import se.lth.cs.srl.SemanticRoleLabeler;
import se.lth.cs.srl.preprocessor.Preprocessor;

/**
 * Hands out the NLP pipelines that the services share.
 */
public interface IAmusePipelineProvider {

    /** CoreNLP with tokenize, ssplit, pos, lemma, ner, parse and dcoref. */
    StanfordCoreNLP getStanfordCoreNlp();

    /** CoreNLP with tokenize and ssplit only. */
    StanfordCoreNLP getStanfordCoreNlpTokenizeOnly();

    /** The mate-tools lemmatizer, tagger and dependency parser. */
    Preprocessor getPreprocessor() throws Exception;

    /** The mate-tools semantic role labeler. */
    SemanticRoleLabeler getSrl() throws Exception;
}
