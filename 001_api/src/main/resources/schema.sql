CREATE TABLE IF NOT EXISTS t_integral_order_trade_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    integral_order_trade_record_code VARCHAR(64) NOT NULL,
    integral_mall_order_code VARCHAR(64),
    valid TINYINT,
    body_json TEXT,
    trade_state VARCHAR(32),
    transaction_id VARCHAR(64),
    notice_body_json TEXT,
    KEY idx_integral_mall_order_code (integral_mall_order_code)
);

CREATE TABLE IF NOT EXISTS t_integral_order_refund_trade_record (
    id BIGINT AUTO_INCREMENT PRIMARY KEY,
    integral_refund_order_trade_record_code VARCHAR(64) NOT NULL,
    integral_order_code VARCHAR(64),
    integral_refund_order_code VARCHAR(64),
    body_json TEXT,
    refund_id VARCHAR(64),
    transaction_id VARCHAR(64),
    state VARCHAR(32),
    success_time DATETIME,
    result_json TEXT,
    KEY idx_integral_refund_order_code (integral_refund_order_code)
);
