/*
 * Maps the two-digit UI type codes of challenge data to element kinds and tells which kinds may be
 * combined. HTML is compatible only with HTML; every other kind is compatible with any non-HTML
 * kind.
 */
package tech.tornefen.tds.sdk.ui;

public enum UiElementType {

	/** Text element */
	TEXT("01") {
		@Override
		public boolean isCompatibleWith(UiElementType other) {
			return other != UiElementType.HTML;
		}
	},

	/** Single select element */
	SINGLE_SELECT("02") {
		@Override
		public boolean isCompatibleWith(UiElementType other) {
			return other != UiElementType.HTML;
		}
	},

	/** Multi-select element */
	MULTI_SELECT("03") {
		@Override
		public boolean isCompatibleWith(UiElementType other) {
			return other != UiElementType.HTML;
		}
	},

	/** Out-of-Band element */
	OOB("04") {
		@Override
		public boolean isCompatibleWith(UiElementType other) {
			return other != UiElementType.HTML;
		}
	},

	/** HTML element. */
	HTML("05") {
		@Override
		public boolean isCompatibleWith(UiElementType other) {
			return other == UiElementType.HTML;
		}
	};

	private final String acsUiType;

	UiElementType(final String acsUiType) {
		this.acsUiType = acsUiType;
	}

	public static UiElementType fromString(String text) {
		for (UiElementType v : UiElementType.values()) {
			// Case-insensitive match against each code in declaration order, so "04" gives OOB.
			// Null or unknown text matches nothing and reaches the exception.
			if (v.acsUiType.equalsIgnoreCase(text)) {
				return v;
			}
		}

		throw new IllegalArgumentException("Unable to create enum value from " + text);
	}

	public boolean isCompatibleWith(UiElementType other) {
		// No constant reaches this, because all five override it.
		throw new AbstractMethodError("This method is abstract");
	}
}
