package com.quatatec.payment.api;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.test.context.ActiveProfiles;

/**
 * Starts the service as PaymentAdminApplication does, on port 18090, against MariaDB, the broker and
 * the stand-ins that stubs/start runs.
 */
@SpringBootTest(classes = PaymentAdminApplication.class, webEnvironment = SpringBootTest.WebEnvironment.DEFINED_PORT,
        properties = "server.port=18090")
@ActiveProfiles("admin")
public abstract class ServiceTestBase {

    @Autowired
    protected TestRestTemplate restTemplate;
}
