/*
 * Collects property key names as string constants, grouped by nested class for persistence, data
 * source, mail sending, mailing, application settings and a few others, plus helpers that wrap a
 * key in ${...} placeholder text. Each constant's value is the key itself, never a setting value,
 * so callers pass a constant to variable or variableNullSafe to get the placeholder string. The
 * constants are static final Strings set from literals, which makes them compile-time constants
 * that Java copies into each class using them; after changing a value, those classes must be
 * recompiled too.
 */
package ar.com.weldevio.core.util;

public class CoreConsts {

	/**
	 * Persistence keys: all but one start with "jpa.hibernate.", and the constant name mostly
	 * mirrors the key's tail, e.g. C3P0_MAX_SIZE is "jpa.hibernate.c3p0.max_size".
	 */
	static public class JpaConsts {
		/**
		 * Keys sharing a prefix are not kept together here: the transaction, connection and jdbc
		 * keys are spread through the list, so search by key text before adding one to avoid two
		 * constants with the same value.
		 */
		static final public String TRANSACTION_AUTO_CLOSE_SESSION = "jpa.hibernate.transaction.auto_close_session";
		static final public String CONNECTION_AUTOCOMMIT = "jpa.hibernate.connection.autocommit";
		static final public String JDBC_FACTORY_CLASS = "jpa.hibernate.jdbc.factory_class";
		static final public String JDBC_BATCH_VERSIONED_DATA = "jpa.hibernate.jdbc.batch_versioned_data";
		static final public String BYTECODE_PROVIDER = "jpa.hibernate.bytecode.provider";
		/**
		 * Five keys under "jpa.hibernate.c3p0."; variable(C3P0_TIMEOUT) yields
		 * "${jpa.hibernate.c3p0.timeout}".
		 */
		static final public String C3P0_ACQUIRE_INCREMENT = "jpa.hibernate.c3p0.acquire_increment";
		static final public String C3P0_IDLE_TEST_PERIOD = "jpa.hibernate.c3p0.idle_test_period";
		static final public String C3P0_MAX_SIZE = "jpa.hibernate.c3p0.max_size";
		static final public String C3P0_MAX_STATEMENTS = "jpa.hibernate.c3p0.max_statements";
		static final public String C3P0_MIN_SIZE = "jpa.hibernate.c3p0.min_size";
		static final public String C3P0_TIMEOUT = "jpa.hibernate.c3p0.timeout";
		/**
		 * Cache keys sit under "jpa.hibernate.cache.", with REGION_FACTORY_CLASS nested one level
		 * deeper under "cache.region."; more cache keys follow further down, from
		 * CACHE_QUERY_CACHE_FACTORY to CACHE_USE_STRUCTURED_ENTRIES.
		 */
		static final public String CACHE_JNDI = "jpa.hibernate.cache.jndi";
		static final public String CACHE_PROVIDER_CLASS = "jpa.hibernate.cache.provider_class";
		static final public String CACHE_PROVIDER_CONFIGURATION_FILE_RESOURCE_PATH = "jpa.hibernate.cache.provider_configuration_file_resource_path";
		static final public String CACHE_REGION_FACTORY_CLASS = "jpa.hibernate.cache.region.factory_class";
		static final public String CACHE_REGION_PREFIX = "jpa.hibernate.cache.region_prefix";
		/**
		 * CONNECTION, like JNDI and PROXOOL, is a bare prefix with no trailing dot, so building a
		 * longer key from it by concatenation needs a "." added in between.
		 */
		static final public String CONNECTION = "jpa.hibernate.connection";
		static final public String CONNECTION_PROVIDER_CLASS = "jpa.hibernate.connection.provider_class";
		static final public String CURRENT_SESSION_CONTEXT_CLASS = "jpa.hibernate.current_session_context_class";
		static final public String CONNECTION_DATASOURCE = "jpa.hibernate.connection.datasource";
		static final public String DEFAULT_BATCH_FETCH_SIZE = "jpa.hibernate.default_batch_fetch_size";
		static final public String DEFAULT_CATALOG = "jpa.hibernate.default_catalog";
		static final public String DEFAULT_ENTITY_MODE = "jpa.hibernate.default_entity_mode";
		/**
		 * A text default is quoted: variableNullSafe(DEFAULT_SCHEMA, "main") gives
		 * "${jpa.hibernate.default_schema:'main'}".
		 */
		static final public String DEFAULT_SCHEMA = "jpa.hibernate.default_schema";
		static final public String DIALECT = "jpa.hibernate.dialect";
		static final public String DIALECT_RESOLVERS = "jpa.hibernate.dialect_resolvers";
		static final public String CONNECTION_DRIVER_CLASS = "jpa.hibernate.connection.driver_class";
		static final public String TRANSACTION_FLUSH_BEFORE_COMPLETION = "jpa.hibernate.transaction.flush_before_completion";
		static final public String FORMAT_SQL = "jpa.hibernate.format_sql";
		static final public String GENERATE_STATISTICS = "jpa.hibernate.generate_statistics";
		static final public String HBM2DDL_AUTO = "jpa.hibernate.hbm2ddl.auto";
		static final public String CONNECTION_ISOLATION = "jpa.hibernate.connection.isolation";
		static final public String JACC_CONTEXT_ID = "jpa.hibernate.jacc_context_id";
		static final public String JNDI_CLASS = "jpa.hibernate.jndi.class";
		static final public String JNDI = "jpa.hibernate.jndi";
		static final public String JNDI_URL = "jpa.hibernate.jndi.url";
		static final public String QUERY_JPAQL_STRICT_COMPLIANCE = "jpa.hibernate.query.jpaql_strict_compliance";
		/**
		 * A numeric default stays unquoted: variableNullSafe(MAX_FETCH_DEPTH, 3) gives
		 * "${jpa.hibernate.max_fetch_depth:3}".
		 */
		static final public String MAX_FETCH_DEPTH = "jpa.hibernate.max_fetch_depth";
		static final public String ORDER_INSERTS = "jpa.hibernate.order_inserts";
		static final public String ORDER_UPDATES = "jpa.hibernate.order_updates";
		static final public String XML_OUTPUT_STYLESHEET = "jpa.hibernate.xml.output_stylesheet";
		/**
		 * Only the key name is held here; no credential value is stored in this class.
		 */
		static final public String CONNECTION_PASSWORD = "jpa.hibernate.connection.password";
		static final public String CONNECTION_POOL_SIZE = "jpa.hibernate.connection.pool_size";
		static final public String PROXOOL_EXISTING_POOL = "jpa.hibernate.proxool.existing_pool";
		static final public String PROXOOL_POOL_ALIAS = "jpa.hibernate.proxool.pool_alias";
		static final public String PROXOOL = "jpa.hibernate.proxool";
		static final public String PROXOOL_PROPERTIES = "jpa.hibernate.proxool.properties";
		static final public String PROXOOL_XML = "jpa.hibernate.proxool.xml";
		static final public String CACHE_QUERY_CACHE_FACTORY = "jpa.hibernate.cache.query_cache_factory";
		static final public String QUERY_STARTUP_CHECK = "jpa.hibernate.query.startup_check";
		static final public String QUERY_SUBSTITUTIONS = "jpa.hibernate.query.substitutions";
		static final public String QUERY_FACTORY_CLASS = "jpa.hibernate.query.factory_class";
		static final public String CONNECTION_RELEASE_MODE = "jpa.hibernate.connection.release_mode";
		static final public String SESSION_FACTORY_NAME = "jpa.hibernate.session_factory_name";
		static final public String SHOW_SQL = "jpa.hibernate.show_sql";
		static final public String JDBC_SQL_EXCEPTION_CONVERTER = "jpa.hibernate.jdbc.sql_exception_converter";
		/**
		 * Batch and fetch sizes have separate keys; variable(JDBC_FETCH_SIZE) yields
		 * "${jpa.hibernate.jdbc.fetch_size}".
		 */
		static final public String JDBC_BATCH_SIZE = "jpa.hibernate.jdbc.batch_size";
		static final public String JDBC_FETCH_SIZE = "jpa.hibernate.jdbc.fetch_size";
		static final public String TRANSACTION_MANAGER_LOOKUP_CLASS = "jpa.hibernate.transaction.manager_lookup_class";
		static final public String TRANSACTION_FACTORY_CLASS = "jpa.hibernate.transaction.factory_class";
		static final public String CONNECTION_URL = "jpa.hibernate.connection.url";
		static final public String JDBC_USE_GET_GENERATED_KEYS = "jpa.hibernate.jdbc.use_get_generated_keys";
		static final public String USE_IDENTIFIER_ROLLBACK = "jpa.hibernate.use_identifier_rollback";
		static final public String CACHE_USE_MINIMAL_PUTS = "jpa.hibernate.cache.use_minimal_puts";
		static final public String CACHE_USE_QUERY_CACHE = "jpa.hibernate.cache.use_query_cache";
		static final public String BYTECODE_USE_REFLECTION_OPTIMIZER = "jpa.hibernate.bytecode.use_reflection_optimizer";
		static final public String JDBC_USE_SCROLLABLE_RESULTSET = "jpa.hibernate.jdbc.use_scrollable_resultset";
		static final public String CACHE_USE_SECOND_LEVEL_CACHE = "jpa.hibernate.cache.use_second_level_cache";
		static final public String USE_SQL_COMMENTS = "jpa.hibernate.use_sql_comments";
		static final public String JDBC_USE_STREAMS_FOR_BINARY = "jpa.hibernate.jdbc.use_streams_for_binary";
		static final public String CACHE_USE_STRUCTURED_ENTRIES = "jpa.hibernate.cache.use_structured_entries";
		static final public String CONNECTION_USERNAME = "jpa.hibernate.connection.username";
		/**
		 * The only persistence key outside "jpa.hibernate.", and the only one with upper-case
		 * letters in its tail.
		 */
		static final public String JPA_JTA_USERTRANSACTION = "jpa.jta.UserTransaction";
		static final public String JDBC_WRAP_RESULT_SETS = "jpa.hibernate.jdbc.wrap_result_sets";
	}

	/**
	 * Four data source keys under "datasource."; variable(DATASOURCE_URL) gives
	 * "${datasource.url}".
	 */
	static public class DataSourceConsts {
		static final public String DATASOURCE_DRIVERCLASSNAME = "datasource.driverClassName";
		static final public String DATASOURCE_URL = "datasource.url";
		static final public String DATASOURCE_USERNAME = "datasource.username";
		static final public String DATASOURCE_PASSWORD = "datasource.password";
	}

	/**
	 * Mail sender keys, all under "mail.sender."; the three socket factory keys nest deeper, under
	 * "mail.sender.smtp.socketFactory.", while MAIL_SENDER_SMTP_AUTH sits directly under
	 * "mail.sender.smtp.".
	 */
	static public class EmailSenderConsts {
		static final public String HOST = "mail.sender.host";
		static final public String USERNAME = "mail.sender.username";
		static final public String PASSWORD = "mail.sender.password";
		static final public String PROTOCOL = "mail.sender.protocol";
		/**
		 * PORT and SMTP_SOCKETFACTORY_PORT are separate keys; variableNullSafe(PORT, 25) gives
		 * "${mail.sender.port:25}".
		 */
		static final public String PORT = "mail.sender.port";
		static final public String DEFAULT_ENCODING = "mail.sender.defaultEncoding";
		static final public String SMTP_SOCKETFACTORY_FALLBACK = "mail.sender.smtp.socketFactory.fallback";
		static final public String SMTP_SOCKETFACTORY_CLASS = "mail.sender.smtp.socketFactory.class";
		static final public String SMTP_SOCKETFACTORY_PORT = "mail.sender.smtp.socketFactory.port";
		static final public String MAIL_SENDER_SMTP_AUTH = "mail.sender.smtp.auth";
	}

	/**
	 * Keys under "mailing."; the two template loader keys share the "mailing.templates." prefix,
	 * and TEMPLATE_DIRECTORY uses the camel-case tail "templateDirectory".
	 */
	static public class MailingConsts {
		static final public String TEMPLATES_RESOURCE_LOADER = "mailing.templates.resource.loader";
		static final public String TEMPLATES_CLASS_RESOURCE_LOADER_CLASS = "mailing.templates.class.resource.loader.class";
		static final public String GOOGLE_USER = "mailing.google";
		static final public String GOOGLE_PASSWORD = "mailing.password";
		static final public String TEMPLATE_DIRECTORY = "mailing.templateDirectory";
	}

	/**
	 * Application keys under "application.", mixing camel-case tails such as "basePackage" with
	 * dotted ones such as "attachments.uploadDirectory"; variableNullSafe(GENERATOR_ENABLED,
	 * "false") gives "${application.generatorEnabled:'false'}", quoted because the String overload
	 * is chosen.
	 */
	static public class AppConsts {
		static final public String BASE_PACKAGE = "application.basePackage";
		static final public String BEANS_PACKAGE = "application.beansPackage";
		static final public String GENERATOR_ENABLED = "application.generatorEnabled";
		static final public String URL = "application.url";
		static final public String EMAIL = "application.email";
		static final public String SPRING_CONTEXTS = "application.springContexts";
		static final public String DAOS_PACKAGE = "application.daosPackage";
		static final public String SERVICES_PACKAGE = "application.servicesPackage";
		static final public String FACTORIES_PACKAGE = "application.factoriesPackage";
		static final public String GENERATORS_PACKAGE = "application.generatorsPackage";
		static final public String BUNDLES_DIRECTORY = "application.bundlesDirectory";
		static final public String ATTACHMENTS_UPLOAD_DIRECTORY = "application.attachments.uploadDirectory";
		static final public String GOOGLE_TRACK_SITE_ID = "application.google.trackSiteID";
		static final public String PROFILES_ACTIVE = "application.profiles.active";
	}

	/**
	 * Two keys kept apart from the other groups; JPA_PERSITENTUNIT_NAME starts with "jpa." but not
	 * "jpa.hibernate.".
	 */
	static public class OtherConsts {
		static final public String HIBERNATE_ADAPTER_VENDOR_NAME = "hibernate.adapter.vendor.name";
		static final public String JPA_PERSITENTUNIT_NAME = "jpa.persitentunit.name";
	}

	/**
	 * Wraps a key as a placeholder, e.g. variable("datasource.url") returns "${datasource.url}"; a
	 * null key gives "${null}", since string concatenation writes null as "null".
	 */
	static public String variable(String key) {
		return "${" + key + "}";
	}

	/**
	 * Puts the default after a colon inside single quotes: variableNullSafe("mail.sender.host",
	 * "localhost") returns "${mail.sender.host:'localhost'}"; a null String default gives
	 * "${mail.sender.host:'null'}".
	 */
	static public String variableNullSafe(String key, String defaultValue) {
		return "${" + key + ":'" + defaultValue + "'}";
	}

	/**
	 * Puts an Integer default in unquoted: variableNullSafe("mail.sender.port", 587) returns
	 * "${mail.sender.port:587}", and a null Integer gives "${mail.sender.port:null}". A bare null
	 * literal matches both overloads and does not compile, so cast it to pick one.
	 */
	static public String variableNullSafe(String key, Integer defaultValue) {
		return "${" + key + ":" + defaultValue + "}";
	}

}
