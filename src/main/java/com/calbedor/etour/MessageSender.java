/*
 * Sends a text message through the static MessageClient and creates the client instance on first
 * use. The message is built from two field bytes read with ToolsHelper together with the given
 * text.
 */
package com.calbedor.etour;

import com.calbedor.jtools.ToolsHelper;

final class MessageSender implements com.calbedor.tools.android.MessageListener {
  private ETourMainActivity activity = null;
  
  MessageSender(ETourMainActivity context) {
    this.activity = context;
  }
  
  @Override
  public void onMessage(String text) {
    // 创建实例
    if (com.calbedor.tools.MessageClient.instance == null) {
      com.calbedor.tools.MessageClient.init();
    }
    // 创建一个消息，并发送
    ToolsHelper helper = new ToolsHelper();
    com.calbedor.tools.MessageClient.send(com.calbedor.tools.MessageBuilder.build(
        helper.getFieldByte(564, 2), helper.getFieldByte(564, 3), text));
  }
}
