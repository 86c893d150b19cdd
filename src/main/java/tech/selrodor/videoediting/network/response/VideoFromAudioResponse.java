/*
 * Adds no fields or methods to GenericResponse; it only gives that response shape a separate type
 * name.
 */
package tech.selrodor.videoediting.network.response;

public class VideoFromAudioResponse extends GenericResponse {
}
