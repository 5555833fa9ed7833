package kul.cs.liir.muse.webapp;

/**
 * Unchecked wrapper for a failure inside the NLP pipelines.
 */
public class ProcessingException extends RuntimeException {

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
