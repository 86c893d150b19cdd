package tech.selrodor.videoediting.network.request;

/**
 * Generic request which are binding any kind of JSON body.
 */
public class GenericRequest {
}
