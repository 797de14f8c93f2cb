/*
 * Three values naming where an empty search or contact result arose.
 */
package com.elrefen.messenger.search.domain;

public enum EmptyCaseOrigin
{
    CONVERSATIONS_SEARCH,
    NO_CLOUDCONTACTS,
    CLOUDCONTACTS_SEARCH
}
