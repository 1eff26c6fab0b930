package com.quatatec.stubs;

import java.io.File;

import lombok.extern.slf4j.Slf4j;

import org.apache.rocketmq.broker.BrokerController;
import org.apache.rocketmq.common.BrokerConfig;
import org.apache.rocketmq.common.MQVersion;
import org.apache.rocketmq.common.TopicConfig;
import org.apache.rocketmq.common.constant.PermName;
import org.apache.rocketmq.common.namesrv.NamesrvConfig;
import org.apache.rocketmq.namesrv.NamesrvController;
import org.apache.rocketmq.remoting.netty.NettyClientConfig;
import org.apache.rocketmq.remoting.netty.NettyServerConfig;
import org.apache.rocketmq.remoting.protocol.RemotingCommand;
import org.apache.rocketmq.store.config.MessageStoreConfig;

/**
 * Starts the real RocketMQ name server (127.0.0.1:9876) and one broker in this JVM, with a small
 * store, and returns once the given topics have a route on the name server.
 */
@Slf4j
public class RocketMQBrokerLauncher {

    public static void start(String storeDir, String... topics) throws Exception {
        String store = new File(storeDir).getAbsolutePath();
        System.setProperty("rocketmq.home.dir", store);
        // as the broker's own start-up does: without it the name server reads the registration in its
        // oldest form and the topics get no route
        System.setProperty(RemotingCommand.REMOTING_VERSION_KEY, Integer.toString(MQVersion.CURRENT_VERSION));
        System.setProperty("tls.server.mode", "disabled");

        NettyServerConfig namesrvServerConfig = new NettyServerConfig();
        namesrvServerConfig.setListenPort(9876);
        NamesrvConfig namesrvConfig = new NamesrvConfig();
        namesrvConfig.setKvConfigPath(store + "/namesrv/kvConfig.json");
        NamesrvController namesrv = new NamesrvController(namesrvConfig, namesrvServerConfig);
        namesrv.initialize();
        namesrv.start();

        BrokerConfig brokerConfig = new BrokerConfig();
        brokerConfig.setNamesrvAddr("127.0.0.1:9876");
        brokerConfig.setBrokerIP1("127.0.0.1");
        brokerConfig.setBrokerName("stub-broker");
        NettyServerConfig brokerServerConfig = new NettyServerConfig();
        brokerServerConfig.setListenPort(10911);
        MessageStoreConfig storeConfig = new MessageStoreConfig();
        storeConfig.setStorePathRootDir(store);
        storeConfig.setStorePathCommitLog(store + "/commitlog");
        // Commit log files of 16 MiB, and consume queue files of 30,000 entries of 20 bytes each,
        // keep the store small. RocketMQ's defaults are 1 GiB and 300,000 entries.
        storeConfig.setMappedFileSizeCommitLog(16 * 1024 * 1024);
        storeConfig.setMappedFileSizeConsumeQueue(30000 * 20);
        BrokerController broker = new BrokerController(brokerConfig, brokerServerConfig, new NettyClientConfig(), storeConfig);
        if (!broker.initialize()) {
            throw new IllegalStateException("the broker failed to initialize, store " + store);
        }
        broker.start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            broker.shutdown();
            namesrv.shutdown();
        }));

        for (String topic : topics) {
            // Each topic gets four read and four write queues. That is fewer than the broker's
            // default of eight for topics it creates itself.
            broker.getTopicConfigManager().updateTopicConfig(new TopicConfig(topic, 4, 4, PermName.PERM_READ | PermName.PERM_WRITE));
        }
        broker.registerBrokerAll(true, false, true);
        for (String topic : topics) {
            while (namesrv.getRouteInfoManager().pickupTopicRouteData(topic) == null) {
                Thread.sleep(500);
            }
            log.info("topic {} has a route", topic);
        }
    }
}
