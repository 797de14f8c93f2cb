/*
 * Commands that travel as ordinals. fromOrdinal maps an int back to the value declared at that
 * position.
 */
package com.elrefen.messenger.service.voip;

public enum ServiceCommand
{
	ON_CONNECTIVITY_CHANGE,
	LOGOUT,
	SET_NUMBER_OF_REMAINING_FAILED_VOIP_CONNECTIONS,
	SYNC_VOIP_ACTIVITY,
	NONE;

	public static ServiceCommand fromOrdinal(int ordinalValue)
	{
		// Depends on declaration order. Any value outside 0 to 4 throws
		// ArrayIndexOutOfBoundsException.
		return ServiceCommand.values()[ordinalValue];
	}

}
