/*
 * Converts MATE semantic-role-labelled sentences plus a Stanford CoreNLP coreference annotation
 * into AMuSe JAXB objects: a Text of Sentences holding Tokens, Entities, EntityMentions and Frames
 * with Roles. textFromSentences first runs analyzeOpenNlpCoref, which files coref entities and
 * mentions per 0-based sentence index in sentenceDataMap and links each mention to its chain's
 * Entity. Each sentence is then built by jaxbSentenceFromSentence in a fixed order: tokens, coref
 * entities, coref mentions, then frames. Frames need those tokens and parsed mentions to exist
 * already, since each role argument is matched to the best overlapping mention or, for a noun
 * head, to an added mention. All maps are instance fields that are filled and never cleared, so
 * their contents carry over from one call to the next.
 */
package kul.cs.liir.muse.utils.amuse;

import edu.stanford.nlp.dcoref.CorefChain;
import edu.stanford.nlp.dcoref.CorefCoreAnnotations;
import edu.stanford.nlp.ling.CoreAnnotations;
import edu.stanford.nlp.ling.CoreLabel;
import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.util.CoreMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import kul.cs.liir.muse.amuse.jaxb.DependencyRelation;
import kul.cs.liir.muse.amuse.jaxb.Entity;
import kul.cs.liir.muse.amuse.jaxb.EntityMention;
import kul.cs.liir.muse.amuse.jaxb.Frame;
import kul.cs.liir.muse.amuse.jaxb.PartOfSpeech;
import kul.cs.liir.muse.amuse.jaxb.Role;
import kul.cs.liir.muse.amuse.jaxb.Sentence;
import kul.cs.liir.muse.amuse.jaxb.Text;
import kul.cs.liir.muse.amuse.jaxb.Token;
import kul.cs.liir.muse.semlink.PropBankVerbNet;
import kul.cs.liir.muse.semlink.pbverbnet.ArgMap;

import se.lth.cs.srl.corpus.Predicate;
import se.lth.cs.srl.corpus.Word;
import se.lth.cs.srl.corpus.Yield;

/**
 * This class allows the conversion from a MATE SRL object to a
 * Xml-serializable
 * JAXB Object, using the AMuSe Xml schema definition. This implies including
 * Coref (Entity) data, PropBank data (already provided by the Mate
 * thingy) and VerbNet data (which needs to be retrieved at a different
 * location).
 *
 * This class will provide entities for singleton references and provide
 * "optional" entity mentions based on the provided data.
 */
public class AmuseConverter {

    /**
     * Cache from MATE word to its token, shared by all sentences; frames and mention lookup read
     * it, so a word must be converted before a frame refers to it.
     */
    Map<Word, Token> tokensFromWords = new HashMap<>();
    Map<EntityMention, Entity> entityFromEntityMention = new HashMap<>();

    /**
     * Head lemma to coref entity, filled by entityFromRepresentativeMention; when two chains share
     * a head lemma, the later chain's entity overwrites the earlier one.
     */
    Map<String, Entity> entityByLemma = new HashMap<>();

    /**
     * The mention added for a noun argument head, so a word that is an argument of several frames
     * gets one.
     */
    Map<Token, EntityMention> addedMentionsByToken = new HashMap<>();

    /**
     * Keyed by 0-based sentence index (CoreNLP sentNum minus one), matching the loop index in
     * textFromSentences.
     */
    Map<Integer, SentenceData> sentenceDataMap = new HashMap<>();


    /**
     * Every mention of a chain maps to that chain's single entity, so mentions across sentences
     * share one Entity object.
     */
    Map<CorefChain.CorefMention, Entity> representativeEntitiesMap = new HashMap<>();

    /**
     * Per-sentence coref material: entities whose chain starts in this sentence, raw coref
     * mentions located in it, and the JAXB mentions built from them, which later serve as
     * candidates for role arguments.
     */
    private class SentenceData {
        List<Entity> entitiesFromCoref = new ArrayList<>();
        List<CorefChain.CorefMention> entityMentionsFromCoref = new ArrayList<>();
        List<EntityMention> parsedEntityMentions = new ArrayList<>();
    }

    PropBankVerbNet propBankVerbNet;

    private final Logger logger = Logger.getLogger(AmuseConverter.class.getName());

    public AmuseConverter(PropBankVerbNet propBankVerbNet) {
        this.propBankVerbNet = propBankVerbNet;
    }

    /**
     * For example, sentence "doc_S2" and index 3 give "doc_S2_Tk3".
     */
    protected String getTokenId(String sentenceId, int tokenIdx) {
        return sentenceId + "_Tk" + tokenIdx;
    }

    /**
     * Returns the cached token when present; a new token is cached before its head is resolved, so
     * a head chain that leads back to this word reuses the same token instead of recursing
     * forever. Heads not yet seen are converted recursively with the same sentence id, and a later
     * pass over them returns the cached token.
     */
    public Token jaxbTokenFromWord(Word w, String sentenceId) {
        if (tokensFromWords.containsKey(w)) return tokensFromWords.get(w);

        Token t = new Token(getTokenId(sentenceId, w.getIdx()));
        tokensFromWords.put(w, t);
        t.setConllForm(w.getForm());
        t.setConllPlemma(w.getLemma());
        t.setPartOfSpeech(PartOfSpeech.byXMLValue(w.getPOS()));
        t.setDepRelation(DependencyRelation.byXMLValue(w.getDeprel()));

        if (w.getHead() == null) {
            t.setHead(null);
        } else {
            if (tokensFromWords.containsKey(w.getHead())) {
                t.setHead(tokensFromWords.get(w.getHead()));
            } else {
                t.setHead(jaxbTokenFromWord(w.getHead(), sentenceId));
            }
        }

        return t;
    }

    /**
     * Trims, lowercases and strips every non-word character, so "  The U.S. " becomes "theus".
     */
    protected String normalizeMentionString(String s) {
        return s.trim().toLowerCase().replaceAll("\\W", "");
    }

    /**
     * Builds one frame per predicate, named by its PropBank sense. The root and head tokens come
     * from tokensFromWords, so the sentence's words must already be converted.
     */
    public Frame frameFromPredicate(Predicate p, String frameId, SentenceData sData, Sentence target) {
        Frame f = new Frame();
        f.setId(frameId);
        f.setName(p.getSense());

        List<ArgMap> verbNetArgMaps = propBankVerbNet.getArgMapsForPropBankFrameSet(p.getSense());

        ArgMap verbNetMap = null;
        if (verbNetArgMaps != null && !verbNetArgMaps.isEmpty()) {
            // If there is more than one mapping, the first one is used
            verbNetMap = verbNetArgMaps.get(0);
            f.setVerbnetClass(verbNetMap.getVerbNetClass());
        }
        // The predicate is itself a MATE word, so it keys directly into the token cache.
        f.setRoot(tokensFromWords.get(p));

        for (Word w : p.getArgMap().keySet()) {
            String propBankRole = p.getArgMap().get(w);

            List<Integer> yieldIndices = new ArrayList<>();

            // Every word of the yield is appended with a trailing space, so a yield of "the" and
            // "cat" is stored as "the cat ".
            Yield y = w.getYield(p, propBankRole, p.getArgMap().keySet());
            StringBuilder yieldBuilder = new StringBuilder();
            for (Word yieldWord : y) {
                yieldBuilder.append(yieldWord.getForm()).append(" ");
                yieldIndices.add(yieldWord.getIdx());
            }

            Role r = new Role();
            r.setEntityMention(getEntityMentionFromWord(w, y, sData, target));
            r.setPropBankRole(propBankRole);
            r.setYield(yieldBuilder.toString());

            if (verbNetMap != null) {
                // Stripping "A" turns a PropBank label such as "A0" into "0" for the VerbNet
                // lookup; when the map gives no role, the VerbNet role stays unset.
                String translatedRole = verbNetMap.getVerbNetRole(propBankRole.replace("A", ""));
                if (translatedRole != null) {
                    r.setVerbnetRole(translatedRole);
                }

            }

            // A matched mention's coref text is copied to the role; added noun mentions carry none
            // of their own.
            if (r.getEntityMention() != null) {
                r.corefText = r.getEntityMention().corefText;
            }
            r.setHeadToken(tokensFromWords.get(w));

            f.addRole(r);
        }


        return f;
    }

    /**
     * Picks the coref mention that best fits an argument's yield, falling back to a mention
     * already added for this head token or, for a noun head, a new one. Returns null when the head
     * has no token or the sentence has no coref data, so sentences without coref chains never get
     * added mentions.
     */
    protected EntityMention getEntityMentionFromWord(Word w, Yield yield, SentenceData sData, Sentence target) {


        Token t = tokensFromWords.get(w);

        if (t == null) {
            return null;
        }
        if (sData == null) {
            return null;
        }

        EntityMention bestMention = null;
        int bestMentionRank = 0;

        for (EntityMention candidateMention : sData.parsedEntityMentions) {
            boolean overlap = false;
            boolean allYieldInsideCandidate = true;
            for (Word yieldWord : yield) {
                // Mention spans are half-open on word indices: start 3 and end 6 cover indices 3,
                // 4 and 5.
                boolean yieldInsideCandidate = candidateMention.getStartTokenIndex() <= yieldWord.getIdx() && candidateMention.getEndTokenIndex() > yieldWord.getIdx();
                if (yieldInsideCandidate) {
                    overlap = true;
                } else {
                    allYieldInsideCandidate = false;
                }
            }

            boolean allCandidateInsideYield = true;

            for (int candidateIndex = candidateMention.getStartTokenIndex(); candidateIndex < candidateMention.getEndTokenIndex(); candidateIndex++) {
                boolean candidateInsideYield = false;
                for (Word yieldWord : yield) {
                    if (yieldWord.getIdx() == candidateIndex) {
                        candidateInsideYield = true;
                        break;
                    }
                }

                if (!candidateInsideYield) {
                    allCandidateInsideYield = false;
                    break;
                }
            }

            // Ranking: exact span match 80, mention inside yield 40, yield inside mention 30,
            // partial overlap 10, plus 5 when the mention contains the head token. For yield 3,4,5
            // with head 4, mention [3,6) scores 85 and [4,5) scores 45. An empty yield makes every
            // nonempty mention score at least 30.
            int candidateRank = 0;

            if (allYieldInsideCandidate && allCandidateInsideYield) {
                candidateRank = 80;
            } else if (allCandidateInsideYield) {
                candidateRank = 40;
            } else if (allYieldInsideCandidate) {
                candidateRank = 30;
            } else if (overlap) {
                candidateRank = 10;
            }

            if (candidateMention.getComponents().contains(t)) {
                candidateRank += 5;
            }

            // Strict comparison keeps the earliest candidate on ties, and a rank of 0 is never
            // chosen.
            if (candidateRank > bestMentionRank) {
                bestMention = candidateMention;
                bestMentionRank = candidateRank;
            }

        }

        if (bestMention == null) {
            bestMention = addedMentionsByToken.get(t);
        }

        // No matching coref mention: add an entity and mention for a noun argument head
        if (bestMention == null && PartOfSpeech.isNoun(t.getPartOfSpeech())) {

            // Reuses the coref entity with the same lemma when one exists; a new entity is added
            // to the target sentence but not stored in entityByLemma, so a later token with that
            // lemma outside any chain gets another new entity.
            Entity ent = entityByLemma.get(t.getConllPlemma());
            if (ent == null) {
                ent = new Entity();
                ent.setConllPlemma(t.getConllPlemma());
                ent.setRepresentativeText(t.getConllPlemma());
                ent.setId(target.getId() + "_AddedEnt_" + t.getId());
                target.addElement(ent);
            }

            EntityMention mention = new EntityMention();
            mention.setEntity(ent);
            mention.setHeadToken(t);
            // The added mention covers just the head word, e.g. index 4 gives the span [4,5).
            mention.setStartTokenIndex(w.getIdx());
            mention.setEndTokenIndex(w.getIdx() + 1);
            mention.setId(target.getId() + "_AddedMent_" + t.getId());
            target.addElement(mention);
            // Recorded so the same head word, when it is an argument of another frame, reuses this
            // mention instead of adding a second one.
            addedMentionsByToken.put(t, mention);
            bestMention = mention;
        }


        return bestMention;
    }

    /**
     * Builds one JAXB sentence; the order matters because mention components need the tokens list
     * and frames need both the token cache and the parsed mentions.
     */
    public Sentence jaxbSentenceFromSentence(se.lth.cs.srl.corpus.Sentence s, String sentenceId, int sentenceIndex, CoreMap corefSentence) {
        Sentence result = new Sentence(sentenceId);

        result.setOriginalText(corefSentence.get(CoreAnnotations.TextAnnotation.class));

        List<Token> tokens = new ArrayList<>();
        for (Word w : s) {
            Token t = jaxbTokenFromWord(w, sentenceId);
            tokens.add(t);
            result.addElement(t);
        }

        SentenceData sData = sentenceDataMap.get(sentenceIndex);
        if (sData != null) {

            // Entity ids are assigned here, in the order the chains were visited, e.g.
            // "doc_S1_Ent0".
            for (int entIndex = 0; entIndex < sData.entitiesFromCoref.size(); entIndex++) {
                Entity ent = sData.entitiesFromCoref.get(entIndex);
                ent.setId(sentenceId + "_Ent" + entIndex);
                result.addElement(ent);
            }

            for (int mentionIndex = 0; mentionIndex < sData.entityMentionsFromCoref.size(); mentionIndex++) {
                CorefChain.CorefMention corefMention = sData.entityMentionsFromCoref.get(mentionIndex);

                EntityMention mention = new EntityMention();
                mention.setId(sentenceId + "_Ment" + mentionIndex);
                mention.setEntity(representativeEntitiesMap.get(corefMention));
                // Coref indices index the tokens list directly but index the CoreNLP token list
                // minus one, so tokens at position i must line up with CoreNLP token i.
                mention.setHeadToken(tokens.get(corefMention.headIndex));
                mention.setStartTokenIndex(corefMention.startIndex);
                mention.setEndTokenIndex(corefMention.endIndex);

                List<CoreLabel> corefTokens = corefSentence.get(CoreAnnotations.TokensAnnotation.class);

                mention.corefText = "";

                for (int tokenIndex = corefMention.startIndex; tokenIndex < corefMention.endIndex; tokenIndex++) {
                    Token t = tokens.get(tokenIndex);
                    mention.addComponent(t);
                    // Coref text keeps the original token text, each followed by a space, e.g.
                    // "the dog ".
                    mention.corefText += corefTokens.get(tokenIndex - 1).originalText() + " ";
                }

                sData.parsedEntityMentions.add(mention);
                result.addElement(mention);
            }
        }

        int frameId = 0;

        for (Predicate p : s.getPredicates()) {
            result.addElement(frameFromPredicate(p, sentenceId + "_Fr" + frameId, sData, result));
            frameId++;
        }

        return result;
    }

    /**
     * Builds the entity of a coref chain from its representative mention, whose sentence, head and
     * span indices are 1-based and are therefore reduced by one. The representative text joins
     * token values with single spaces and no trailing space, e.g. "the big dog".
     */
    protected Entity entityFromRepresentativeMention(Annotation openNlpDocument, CorefChain.CorefMention representative) {

        CoreMap sentence = openNlpDocument.get(CoreAnnotations.SentencesAnnotation.class).get(representative.sentNum - 1);
        List<CoreLabel> openNlpTokens = sentence.get(CoreAnnotations.TokensAnnotation.class);
        CoreLabel headToken = openNlpTokens.get(representative.headIndex - 1);

        Entity ent = new Entity();
        ent.setConllPlemma(headToken.lemma());
        entityByLemma.put(headToken.lemma(), ent);

        StringBuilder corefTextBuilder = new StringBuilder();
        for (int i = representative.startIndex; i < representative.endIndex; i++) {
            if (corefTextBuilder.length() > 0) {
                corefTextBuilder.append(" ");
            }
            corefTextBuilder.append(openNlpTokens.get(i - 1).value());
        }

        ent.setRepresentativeText(corefTextBuilder.toString());

        return ent;

    }

    protected void analyzeOpenNlpCoref(Annotation openNlpDocument) {
        // Each chain's entity goes to the sentence of its first mention; every mention goes to its own sentence
        Map<Integer, CorefChain> graph = openNlpDocument.get(CorefCoreAnnotations.CorefChainAnnotation.class);

        for (CorefChain chain : graph.values()) {
            CorefChain.CorefMention representative = chain.getRepresentativeMention();

            Entity theEntity = entityFromRepresentativeMention(openNlpDocument, representative);

            // The entity is stored under the sentence of the chain's first mention in textual
            // order, so every other mention of the chain is in that sentence or a later one.
            int firstSentenceIndex = chain.getMentionsInTextualOrder().get(0).sentNum - 1;
            SentenceData sData = sentenceDataMap.get(firstSentenceIndex);
            if (sData == null) {
                sData = new SentenceData();
                sentenceDataMap.put(firstSentenceIndex, sData);
            }
            sData.entitiesFromCoref.add(theEntity);

            for (CorefChain.CorefMention mention : chain.getMentionsInTextualOrder()) {
                SentenceData mentionSentenceData = sentenceDataMap.get(mention.sentNum - 1);
                if (mentionSentenceData == null) {
                    mentionSentenceData = new SentenceData();
                    sentenceDataMap.put(mention.sentNum - 1, mentionSentenceData);
                }
                mentionSentenceData.entityMentionsFromCoref.add(mention);

                representativeEntitiesMap.put(mention, theEntity);
            }
        }

    }

    /**
     * Converts a whole document; the SRL sentences and the CoreNLP sentences must be aligned one
     * to one, and the CoreNLP list needs at least as many entries. Sentence ids count from 1 while
     * indices count from 0, so id "doc" gives "doc_S1" for index 0.
     */
    public Text textFromSentences(List<se.lth.cs.srl.corpus.Sentence> sentences, Annotation openNlpDocument, String id) {
        Text text = new Text(id);
        // Must run first, because jaxbSentenceFromSentence reads sentenceDataMap and
        // representativeEntitiesMap.
        analyzeOpenNlpCoref(openNlpDocument);

        int sentenceID = 1;

        List<CoreMap> corefSentences = openNlpDocument.get(CoreAnnotations.SentencesAnnotation.class);
        for (int sentenceIndex = 0; sentenceIndex < sentences.size(); sentenceIndex++) {
            se.lth.cs.srl.corpus.Sentence s = sentences.get(sentenceIndex);
            text.addSentence(jaxbSentenceFromSentence(s, id + "_S" + sentenceID, sentenceIndex, corefSentences.get(sentenceIndex)));
            sentenceID++;

        }
        return text;

    }
}
