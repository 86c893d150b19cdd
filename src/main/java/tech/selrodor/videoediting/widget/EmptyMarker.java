/*
 * Declares an empty package-private class with no fields or methods.
 */
package tech.selrodor.videoediting.widget;

class EmptyMarker {
}
