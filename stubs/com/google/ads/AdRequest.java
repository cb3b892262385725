// Stand-in for the ad service's request, which no registry serves; it asks for nothing.
package com.google.ads;

/**
 * Empty; the SDK's request carries targeting options.
 */
public class AdRequest {
}
