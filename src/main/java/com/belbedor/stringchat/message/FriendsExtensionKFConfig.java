/*
 * Supplies a reduced plugin list for the chat input: the library defaults minus the file, audio
 * call, video call and both location plugins, with nothing added back. Unlike
 * FriendsExtensionConfig, it adds no call or gift plugins.
 */
package com.belbedor.stringchat.message;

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

public class FriendsExtensionKFConfig extends DefaultExtensionConfig {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String forUserId) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType, forUserId);

        // Removal goes through the iterator so the list can shrink during the walk. Modules of any
        // other type keep their original order.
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
        return pluginModules;
    }
}
