/*
 * Builds the chat input's plugin list for a conversation. It takes the library's default modules
 * and strips the file, audio call, video call and both location plugins. It then appends the app's
 * own audio and video call plugins unless the common config says otherwise, and always appends the
 * gift plugin last.
 */
package com.belbedor.stringchat.message;

import com.belbedor.stringchat.bean.UserManager;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.DefaultExtensionConfig;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.location.plugin.CombineLocationPlugin;
import io.rong.location.plugin.DefaultLocationPlugin;

import java.util.List;
import java.util.ListIterator;

public class FriendsExtensionConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String forUserId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, forUserId);

        // A ListIterator is used so matching modules can be removed while walking the list without
        // a ConcurrentModificationException.
        ListIterator<IPluginModule> iterator = pluginModules.listIterator();

        while (iterator.hasNext()) {
            IPluginModule typePlugin = iterator.next();
            if (typePlugin instanceof FilePlugin) {
                iterator.remove();
            }
            if (typePlugin instanceof AudioPlugin) {
                iterator.remove();
            }
            if (typePlugin instanceof VideoPlugin) {
                iterator.remove();
            }
            if (typePlugin instanceof DefaultLocationPlugin) {
                iterator.remove();
            }
            if (typePlugin instanceof CombineLocationPlugin) {
                iterator.remove();
            }
        }
        // The custom call plugins are added only when ios_is_process is not "1". With "1" the
        // conversation has no call entries at all, since the default ones were removed above.
        if(!UserManager.getInstance().getCommonConfigBean().ios_is_process.equals("1")){
            pluginModules.add(new MyAudioPlugin());
            pluginModules.add(new MyVideoPlugin());
        }

        pluginModules.add(new SendGiftPlugin());

        return pluginModules;
    }
}
