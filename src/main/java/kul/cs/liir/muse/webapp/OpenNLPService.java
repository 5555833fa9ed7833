/*
 * Exposes a POST endpoint that runs the provider's full Stanford CoreNLP pipeline on submitted
 * form text. It returns the pipeline's XML rendering of the resulting annotation.
 */
package kul.cs.liir.muse.webapp;

import com.google.inject.Inject;

import edu.stanford.nlp.pipeline.Annotation;
import edu.stanford.nlp.pipeline.StanfordCoreNLP;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

import kul.cs.liir.muse.utils.IAmusePipelineProvider;

@Path("/opennlp")
public class OpenNLPService {
    private IAmusePipelineProvider pipelineProvider;

    @Inject
    public OpenNLPService(IAmusePipelineProvider pipelineProvider) {
        this.pipelineProvider = pipelineProvider;
    }

    @POST
    @Path("/coref")
    @Produces(MediaType.APPLICATION_XML)
    public String coref(@FormParam("text") String text) {
        StanfordCoreNLP coreNlp = pipelineProvider.getStanfordCoreNlp();

        Annotation ann = coreNlp.process(text);

        ByteArrayOutputStream os = new ByteArrayOutputStream();
        try {
            coreNlp.xmlPrint(ann, os);
        } catch (IOException ex) {
            // An I/O failure while printing is sent back as the text body of a normal response,
            // not as an HTTP error status.
            return "Error " + ex;
        }

        // The bytes are decoded with the pipeline's configured encoding, which is also the
        // encoding its XML printer writes in.
        return new String(os.toByteArray(), Charset.forName(coreNlp.getEncoding()));
    }

}
