// Stand-in for the JD Kepler SDK (not served by any registry; a key check and sign-in service).
package com.kepler.jd.sdk.bean;

/** Extra parameters attached to the pages that are opened; the module sets none. */
public class KeplerAttachParameter {
}
