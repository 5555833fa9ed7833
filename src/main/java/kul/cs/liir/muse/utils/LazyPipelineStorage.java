/*
 * Builds each NLP pipeline the first time it is asked for and hands back the same instance
 * afterwards. Three fields cache the two CoreNLP pipelines and the mate-tools pipeline. The
 * preprocessor and the labeler both come from that one mate-tools pipeline, so asking for either
 * builds both. Settings are read only at build time, so a later change to them reaches only a new
 * instance.
 */
package kul.cs.liir.muse.utils;

import edu.stanford.nlp.pipeline.StanfordCoreNLP;

import java.util.Properties;

import se.lth.cs.srl.CompletePipeline;
import se.lth.cs.srl.SemanticRoleLabeler;
import se.lth.cs.srl.options.CompletePipelineCMDLineOptions;
import se.lth.cs.srl.preprocessor.Preprocessor;

/**
 * Builds each pipeline on its first use and keeps it. The mate-tools model files are the settings
 * mate.lemmatizer, mate.tagger, mate.parser and mate.srl (see {@link MuseSettings}).
 */
public class LazyPipelineStorage implements IAmusePipelineProvider {

    private StanfordCoreNLP stanfordCoreNlp;
    private StanfordCoreNLP stanfordCoreNlpTokenizeOnly;
    private CompletePipeline matePipeline;

    /**
     * Synchronized so that concurrent first calls build the pipeline only once. The lock is the
     * instance itself, so building one pipeline also holds up calls for the others.
     */
    @Override
    public synchronized StanfordCoreNLP getStanfordCoreNlp() {
        if (stanfordCoreNlp == null) {
            stanfordCoreNlp = createCoreNlp("tokenize, ssplit, pos, lemma, ner, parse, dcoref");
        }
        return stanfordCoreNlp;
    }

    @Override
    public synchronized StanfordCoreNLP getStanfordCoreNlpTokenizeOnly() {
        if (stanfordCoreNlpTokenizeOnly == null) {
            stanfordCoreNlpTokenizeOnly = createCoreNlp("tokenize, ssplit");
        }
        return stanfordCoreNlpTokenizeOnly;
    }

    @Override
    public Preprocessor getPreprocessor() throws Exception {
        return getMatePipeline().pp;
    }

    @Override
    public SemanticRoleLabeler getSrl() throws Exception {
        return getMatePipeline().srl;
    }

    private static StanfordCoreNLP createCoreNlp(String annotators) {
        // Only the annotators are set; every other CoreNLP option keeps its default.
        Properties props = new Properties();
        props.setProperty("annotators", annotators);
        return new StanfordCoreNLP(props);
    }

    private synchronized CompletePipeline getMatePipeline() throws Exception {
        // If building throws, the field stays null and the next call tries again.
        if (matePipeline == null) {
            CompletePipelineCMDLineOptions options = new CompletePipelineCMDLineOptions();
            options.parseCmdLineArgs(new String[]{"eng",
                "-lemma", MuseSettings.get("mate.lemmatizer"),
                "-tagger", MuseSettings.get("mate.tagger"),
                "-parser", MuseSettings.get("mate.parser"),
                "-srl", MuseSettings.get("mate.srl")});
            matePipeline = CompletePipeline.getCompletePipeline(options);
        }
        return matePipeline;
    }
}
