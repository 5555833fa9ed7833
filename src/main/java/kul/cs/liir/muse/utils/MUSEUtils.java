package kul.cs.liir.muse.utils;

import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.util.CoreMap;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;

import se.lth.cs.srl.SemanticRoleLabeler;
import se.lth.cs.srl.corpus.Predicate;
import se.lth.cs.srl.corpus.Sentence;
import se.lth.cs.srl.corpus.Word;
import se.lth.cs.srl.preprocessor.Preprocessor;

public final class MUSEUtils {

    private MUSEUtils() {
    }

    /**
     * One string per CoreNLP sentence: its tokens, in order, joined by single spaces.
     */
    public static List<String> stanfordNlpTokenizeText(Annotation document) {
        List<String> result = new ArrayList<>();
        for (CoreMap sentence : document.get(CoreAnnotations.SentencesAnnotation.class)) {
            StringBuilder builder = new StringBuilder();
            for (CoreLabel token : sentence.get(CoreAnnotations.TokensAnnotation.class)) {
                if (builder.length() > 0) {
                    builder.append(' ');
                }
                builder.append(token.word());
            }
            result.add(builder.toString());
        }
        return result;
    }

    /**
     * Preprocesses and labels each space-separated sentence. The mate-tools sentence starts with
     * the root word, so its word i is token i of the input (1-based).
     */
    public static List<Sentence> parseTokenizedText(List<String> tokenizedText, Preprocessor pp, SemanticRoleLabeler srl) {
        List<Sentence> result = new ArrayList<>();
        for (String text : tokenizedText) {
            String[] tokens = text.split(" ");
            String[] forms = new String[tokens.length + 1];
            forms[0] = "<root>";
            System.arraycopy(tokens, 0, forms, 1, tokens.length);

            Sentence sentence = new Sentence(pp.preprocess(forms), false);
            srl.parseSentence(sentence);
            result.add(sentence);
        }
        return result;
    }

    /**
     * The sentence in CoNLL-2008 columns: ID FORM LEMMA GPOS PPOS SPLIT_FORM SPLIT_LEMMA PPOSS HEAD
     * DEPREL PRED, then one ARG column per predicate. Lines end with a newline but the last.
     */
    public static String sentenceToStringConLL2008(Sentence sentence) {
        List<Predicate> predicates = sentence.getPredicates();
        StringBuilder builder = new StringBuilder();
        for (int i = 1; i < sentence.size(); i++) {
            Word w = sentence.get(i);
            if (i > 1) {
                builder.append('\n');
            }
            builder.append(i).append('\t').append(w.getForm()).append('\t').append(w.getLemma())
                    .append('\t').append(w.getPOS()).append('\t').append(w.getPOS())
                    .append('\t').append(w.getForm()).append('\t').append(w.getLemma())
                    .append('\t').append(w.getPOS()).append('\t').append(w.getHeadId())
                    .append('\t').append(w.getDeprel())
                    .append('\t').append(w instanceof Predicate ? ((Predicate) w).getSense() : "_");
            for (Predicate p : predicates) {
                String tag = p.getArgMap().get(w);
                builder.append('\t').append(tag == null ? "_" : tag);
            }
        }
        return builder.toString();
    }

    /**
     * Replaces typographic quotes, dashes, the ellipsis and the non-breaking space with ASCII, and
     * drops accents.
     */
    public static String convertUnicodeCharacters(String text) {
        String ascii = text.replaceAll("[\u2018\u2019\u201A\u201B\u2032]", "'")
                .replaceAll("[\u201C\u201D\u201E\u201F\u2033]", "\"")
                .replaceAll("[\u2010\u2011\u2012\u2013\u2212]", "-")
                .replaceAll("[\u2014\u2015]", "--")
                .replace("\u2026", "...")
                .replace('\u00A0', ' ');
        return Normalizer.normalize(ascii, Normalizer.Form.NFKD).replaceAll("\\p{M}", "");
    }
}
