/*
 * Cleans a nickname typed for a RankScene, then shows it on screen and stores it in the scene's
 * save data.
 */
package unnamed;

import com.welmelor.whyConfirm2.scene.RankScene;

public class NicknameSaver {
    public final int accountPrefixLength;
    public final RankScene owner;

    public NicknameSaver(RankScene rankScene, int prefixLen) {
        owner = rankScene;
        accountPrefixLength = prefixLen;
    }

    public void saveNickname(String input) {
        // Removes colons, semicolons, at signs, spaces and exclamation marks; for example, "a b!"
        // becomes "ab".
        String nickname = input.replaceAll(":", "").replaceAll(";", "").replaceAll("@", "").replaceAll(" ", "").replaceAll("!", "");

        // If nothing is left, the first accountPrefixLength characters of the player account are
        // used instead, so the account must be at least that long.
        if (nickname.equals("")) {
            owner.nickname = owner.playerAccount.substring(0, accountPrefixLength);
            owner.mUserName.setText(owner.nickname);
        } else {
            owner.nickname = nickname;
        }

        owner.mUserName.setText(owner.nickname);
        owner.mSave.setAndSave("nickname", owner.nickname);
    }
}
