package fr.pcsoft.wdjava.core.util;

/**
 * Cas de DeviceInfo.isDeviceType pour chaque DeviceType, indexé par son ordinal : 1 l'émulateur (par son nom), 2 à 4 les modèles.
 */
final class DeviceModelSwitchMap {
	/**
	 * Entry i is the case for the DeviceType of ordinal i. Reordering or adding DeviceType values
	 * requires updating this table.
	 */
	static final int[] modelOrdinals = {1, 2, 3, 4};
}
