/*
 * Empty interface; implementing it adds no methods to provide.
 */
package tech.selrodor.videoediting.ui.home;

public interface VideoListListener {
}
