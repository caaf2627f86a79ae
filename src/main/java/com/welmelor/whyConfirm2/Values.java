/*
 * Holds game-wide constants: the PhyObj names that PhyObjManager.createPhyObj compares against,
 * plus Network keys, option codes and stored-entry names.
 */
package com.welmelor.whyConfirm2;

public class Values {

	public static final int PHYSICS = 32;

	public static final int PORT = 4040;

	public interface PhyObj {

		/**
		 * Also the shape name that PhyObjManager looks up in shapes.xml for all four object types.
		 */
		public static final String BOX = "face_box";
		public static final String MUSHROOM = "mushroom";
		public static final String COIN = "coin";
		public static final String BANANA = "banana";

	}

	public interface Network {

		public static final String POST_OPTION = "o";

		public interface PostOption {

			public static final String GET_HIGH_SCORE = "GHS";
			public static final String GET_HIGH_TIME = "GHT";
			public static final String UPLOAD = "UP";

		}

		public interface Attribute {

			public static final String NICKNAME = "nname";
			public static final String USER_ID = "uid";

			public static final String SCORE = "score";
			public static final String TIME = "time";

		}

		public interface AP {

			public static final String FILE_NAME = "WhyConfirm_new4";
			public static final String ENTRY_NAME = "WhyConfirm";

			public static final String KEY = "ranking";

		}

	}

}
