/*
 * Subclasses AndroidX FileProvider unchanged, giving a separately declarable provider class.
 */
package tech.selrodor.videoediting.common;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
