package ar.com.weldevio.core.bean;

import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.MappedSuperclass;

import org.hibernate.annotations.GenericGenerator;

/**
 * Base of the persistent entities: every one is keyed by a generated String id.
 */
@MappedSuperclass
public abstract class PersistentEntity extends Entity {

	private static final long serialVersionUID = -1702518632734961186L;

	@Id
	@GeneratedValue(generator = "uuid")
	@GenericGenerator(name = "uuid", strategy = "uuid2")
	private String id;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
