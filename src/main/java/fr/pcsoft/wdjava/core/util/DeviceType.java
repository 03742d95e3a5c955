package fr.pcsoft.wdjava.core.util;

/**
 * Appareils reconnus par DeviceInfo.isDeviceType (l'emulateur par son nom, les autres par leur modele).
 */
public enum DeviceType
{
	/**
	 * The order matters: DeviceModelSwitchMap is indexed by ordinal.
	 */
	EMULATOR,
	KINDLE_FIRE,
	NOOK_COLOR,
	GALAXY_TAB
}
