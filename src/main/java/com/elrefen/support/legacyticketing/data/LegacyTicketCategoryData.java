package com.elrefen.support.legacyticketing.data;

/**
 * A category of legacy support tickets.
 */
public class LegacyTicketCategoryData {
}
