#!/usr/bin/env bash
# Installs (Debian's mariadb-server) and starts MariaDB on localhost, with the database and user
# that src/main/resources/config.yml names.
set -e
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  (mariadbd-safe >/dev/null 2>&1 &)
  for _ in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mariadb -e "CREATE DATABASE IF NOT EXISTS venient;
CREATE USER IF NOT EXISTS 'venient'@'localhost' IDENTIFIED BY 'venient';
GRANT ALL ON venient.* TO 'venient'@'localhost';"
echo "MariaDB is running: database venient, user venient on localhost:3306"
