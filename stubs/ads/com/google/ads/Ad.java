/* Stand-in for the old Google ads SDK (com.google.ads): an ad service is not rebuilt here. It serves no ad. */
package com.google.ads;

public interface Ad {
}
