package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene$2;

/**
 * Cleans a nickname and stores it on the rank scene and in saved data.
 */
public class NicknameSaver {
    public final int accountPrefixLength;
    public final RankScene$2 owner;

    public NicknameSaver(RankScene$2 string, int prefixLen) {
        owner = string;
        accountPrefixLength = prefixLen;
    }

    public void saveNickname(String s) {
        // Strips these characters; input made only of them falls back to the account prefix.
        String nn = s.replaceAll(":", "").replaceAll(";", "").replaceAll("@", "").replaceAll(" ", "").replaceAll("!", "");

        if (nn.equals("")) {
            // Throws if the account is shorter than accountPrefixLength.
            owner.rankScene.nickname = owner.rankScene.playerAccount.substring(0, accountPrefixLength);
            owner.rankScene.mUserName.setText(owner.rankScene.nickname);
        } else {
            owner.rankScene.nickname = nn;
        }

        owner.rankScene.mUserName.setText(owner.rankScene.nickname);
        owner.rankScene.mSave.putString("nickname", owner.rankScene.nickname);
    }
}
