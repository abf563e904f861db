// Stand-in for the Facebook Audience Network SDK's Ad: the type that every ad of that network has.
package com.facebook.ads;

/**
 * No methods, unlike the SDK's Ad.
 */
public interface Ad {
}
