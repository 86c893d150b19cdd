/*
 * Declares an empty package-private class with no members.
 */
package tech.selrodor.videoediting.ui.adapter;

class PlaceholderHolder {
}
