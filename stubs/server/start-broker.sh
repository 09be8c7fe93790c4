#!/usr/bin/env bash
# Starts Debian's rabbitmq-server on the port that app/http/RabbitMQConfig names, unless it already listens.
set -eu
port=10066
if ! rabbitmq-diagnostics -q check_port_listener $port > /dev/null 2>&1; then
  # A node started by the package on its default port holds the node name: stop it first.
  rabbitmqctl -q stop > /dev/null 2>&1 || true
  RABBITMQ_NODE_PORT=$port rabbitmq-server -detached
  for i in $(seq 1 60); do
    rabbitmq-diagnostics -q check_port_listener $port > /dev/null 2>&1 && break
    sleep 1
  done
fi
rabbitmq-diagnostics -q check_port_listener $port
