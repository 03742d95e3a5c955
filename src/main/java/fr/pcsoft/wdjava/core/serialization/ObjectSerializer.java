package fr.pcsoft.wdjava.core.serialization;

import fr.pcsoft.wdjava.core.serialization.binary.BinaryDeserializer;
import fr.pcsoft.wdjava.core.serialization.binary.BinarySerializer;
import fr.pcsoft.wdjava.core.serialization.xml.XmlDeserializer;
import fr.pcsoft.wdjava.core.serialization.xml.XmlWriter;

import java.io.IOException;

/**
 * Interface devant être implémentée par les objets souhaitant gérer une sérialisation (XML, binaire
 * ou autre).
 * <p>
 */
public interface ObjectSerializer {

   void serialize( final XmlWriter pSerializer )
      throws IOException;

   void serialize( final BinarySerializer pSerializer )
      throws SerializationException;

   void deserialize( final XmlDeserializer pDeserializer )
      throws SerializationException;

   void deserialize( final BinaryDeserializer pDeserializer )
      throws SerializationException;
}
