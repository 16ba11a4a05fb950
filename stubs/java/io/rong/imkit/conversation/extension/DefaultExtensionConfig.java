// Stand-in for Rong IMKit's DefaultExtensionConfig: the plugins the chat input offers unless an app config changes them.
package io.rong.imkit.conversation.extension;

import io.rong.callkit.AudioPlugin;
import io.rong.callkit.VideoPlugin;
import io.rong.imkit.conversation.extension.component.plugin.FilePlugin;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.location.plugin.DefaultLocationPlugin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultExtensionConfig {
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType, String targetId) {
        return new ArrayList<>(Arrays.asList(new FilePlugin(), new DefaultLocationPlugin(), new AudioPlugin(), new VideoPlugin()));
    }
}
