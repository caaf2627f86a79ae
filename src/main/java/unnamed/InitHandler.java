/*
 * When message 0 arrives, runs the startup commands held in the owner's config through the owner's
 * parser. Other message codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

final class InitHandler extends Handler {

    private ConfigHolder owner;

    InitHandler(ConfigHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        switch(message.what) {
            case  0:
                AdLog.debug("init", "exeVector=" + owner.config.commands);
                int i;
                // Commands run in list order, each one a full parseCommand string. A null or empty
                // list runs nothing.
                if ((owner.config.commands != null) && (owner.config.commands.size() > 0)) {
                    for (i = 0; i < owner.config.commands.size(); ++i) {
                        owner.parser.parseCommand((String) owner.config.commands.elementAt(i));
                    }
                }
                break;
        }
    }
}
