// Stand-in for InMobi 4's IMErrorCode: why a banner request failed.
package com.inmobi.monetization;

/**
 * No constants here; InMobi's enum lists the failure codes.
 */
public enum IMErrorCode { }
