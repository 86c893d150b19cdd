// Stand-in for the video SDK (com.rd): a downloadable filter.
package com.rd.veuisdk.model;

public class WebFilterInfo {
}
