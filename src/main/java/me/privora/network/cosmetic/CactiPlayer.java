/*
 * Holds one player's identity strings and four cosmetic or role flags, all set once by the
 * constructor and afterwards only read through getters.
 */
package me.privora.network.cosmetic;

public class CactiPlayer {
	private String uuid, name;
	private boolean witchHat, wings, tdrLogo, staff;

	public boolean hasTdrLogo() {
		return tdrLogo;
	}

	public String getUuid() {
		return uuid;
	}

	public String getName() {
		return name;
	}

	public boolean hasWings() {
		return wings;
	}

	/**
	 * The parameter order differs from the field order: staff comes before tdrLogo, so callers
	 * must pass the flags in this order.
	 */
	public CactiPlayer(String uuid, String name, boolean witchHat, boolean wings, boolean staff, boolean tdrLogo) {
		this.uuid = uuid;
		this.name = name;
		this.witchHat = witchHat;
		this.wings = wings;
		this.staff = staff;
		this.tdrLogo = tdrLogo;
	}

	public boolean isStaff() {
		return staff;
	}

	public boolean hasWitchHat() {
		return witchHat;
	}

}
