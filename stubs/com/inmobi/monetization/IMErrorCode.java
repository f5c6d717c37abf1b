// Stand-in for InMobi 4's IMErrorCode: why a banner request failed.
package com.inmobi.monetization;

public enum IMErrorCode { INVALID_REQUEST, INTERNAL_ERROR, NO_FILL, NETWORK_ERROR }
